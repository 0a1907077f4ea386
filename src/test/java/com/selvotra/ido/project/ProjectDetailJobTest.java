package com.selvotra.ido.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selvotra.ido.AppDriver;
import com.selvotra.ido.vertex.VertexJobBase;

import org.junit.Test;

/** Job: open a project's detail and see its vertex lists by category. */
public class ProjectDetailJobTest extends ProjectJobBase {

    @Test
    public void showsCategoryLists() throws Exception {
        openOwnProject("13900000301", "Meadow");
        assertEquals("ProjectDetailActivity", screen());
        assertNotNull(driver.find("Daily"));
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) driver.find("edge_valid_display_viewpager");
        assertTrue(pager.getAdapter().getCount() >= 1);
        assertNotNull(driver.find("edge_valid_display_list"));
    }

    /**
     * Notes typed on the date row's add icon show under it at once (the second one crashed on an org
     * still unset), a name over the length limit gets the app's message, a note inserted before one
     * (a finger held on its name, Insert) shows by its name and is on the backend, and reopening the
     * project the same day keeps its one date row.
     */
    @Test
    public void notesOnTheDateRowShowAtOnceAndKeepOneDateRow() throws Exception {
        openOwnProject("13900000311", "Willow");
        addNote("Larch");
        assertEquals("Larch", desc());
        addNote("Birch");
        assertEquals("Larch\u00b7Birch", desc());
        driver.step("hold:Larch");
        VertexJobBase.popupItem(driver, "Insert");
        addNoteTyped("Aspen");
        assertEquals("Aspen\u00b7Larch\u00b7Birch", desc());
        addNote("x".repeat(61));
        assertEquals("A keyword is too long", AppDriver.toast());

        driver.step("back");
        tapText("Willow");
        driver.step("wait:1000");
        assertEquals(1, rows("edge_valid_display_list"));
        assertEquals("Aspen\u00b7Larch\u00b7Birch", desc());
        JSONObject date = post("api/vertex/v1/listVertex", otherUser("13900000311"), new JSONObject().fluentPut("typ", "fun sys()"))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals("Aspen", post("api/vertex/v1/listVertex", otherUser("13900000311"), new JSONObject().fluentPut("idList",
                date.getJSONArray("children").subList(0, 1))).getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("name"));
    }

    /**
     * The date row's add icon, under the title while the row has no note, keeps to the row's end beside its
     * notes, under the more icon, as the notes are added (not in the middle of the notes' line).
     */
    @Test
    public void addIconKeepsToTheRowsEndBesideTheNotes() throws Exception {
        openOwnProject("13900000312", "Hazel");
        addNote("Larch");
        addNote("Birch");
        View icon = driver.find("item_edge_valid_display_add_icon");
        View more = driver.find("item_edge_valid_display_more_icon");
        View desc = driver.find("item_edge_valid_display_desc");
        assertEquals("icon at " + icon.getLeft() + "," + icon.getTop(), more.getRight(), icon.getRight());
        assertTrue("icon on the notes' line", icon.getTop() >= desc.getTop());
    }

    /** A project of the user's own, opened from the main screen after signing in. */
    private void openOwnProject(String phone, String name) throws Exception {
        project(otherUser(phone), name);
        loginAs(phone);
        tapText(name);
        wait(500);
    }

    private void addNote(String name) throws Exception {
        driver.step("tap:item_edge_valid_display_add_icon");
        addNoteTyped(name);
    }

    /** On the edit page: the name typed, done pressed on the keyboard. */
    private void addNoteTyped(String name) throws Exception {
        driver.step("type:et_keyword=" + name);
        ((EditText) driver.find("et_keyword")).onEditorAction(EditorInfo.IME_ACTION_DONE);
        driver.step("wait:1500");
    }

    private String desc() {
        return ((TextView) driver.find("item_edge_valid_display_desc")).getText().toString();
    }
}
