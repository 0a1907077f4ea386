package com.selvotra.ido.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.selvotra.ido.vertex.VertexJobBase;

import org.junit.Test;

/**
 * Job: a project's valid edges (its vertices that hold children), by category, from the chain
 * icon of the project's detail; one of them opens for appending.
 */
public class EdgeValidDisplayJobTest extends EdgeJobBase {

    @Test
    public void listsValidEdgesByCategoryAndOpensOne() throws Exception {
        String phone = "13900001111";
        String token = token(phone);
        String org = addProject(token, "Garden");
        String beta = vertex(token, org, "Beta");
        String gamma = vertex(token, org, "Gamma");
        String alpha = vertex(token, org, "Alpha", beta, gamma);
        vertex(token, org, "Solo");

        openProject(phone, "Garden");
        openValidEdges();

        assertTrue(shows("All"));
        assertTrue(shows("Favorites"));
        assertTrue(shows("About me"));
        assertTrue("the edge", waitUntil(() -> shows("Alpha")));
        assertFalse("a vertex without children is no edge", shows("Solo"));
        int[] at = new int[2];
        rowWithText("Alpha").getLocationInWindow(at);
        assertTrue("the list is on the screen, not slid off: " + at[1], at[1] >= 0 && at[1] < 1280);

        // the one created by the user is also among "About me"
        tapText("About me");
        waitFor(500);
        assertTrue(shows("Alpha"));

        // its add icon opens the chain's input for that edge: the search icon gives way
        View row = rowWithText("Alpha");
        assertNotNull(row);
        assertEquals(View.VISIBLE, driver.find("iv_search").getVisibility());
        inRow(row, "item_edge_valid_display_add_icon").performClick();
        driver.settle();
        assertEquals(View.GONE, driver.find("iv_search").getVisibility());

        // a child typed there joins the edge and its row's child line at once
        type("et_keyword", "Delta");
        ((EditText) driver.find("et_keyword")).onEditorAction(EditorInfo.IME_ACTION_DONE);
        driver.settle();
        assertTrue(waitUntil(() -> children(token, alpha).size() == 3));
        assertTrue(dump(), waitUntil(() -> texts(rowWithText("Alpha")).toString().contains("Delta")));
    }

    /** A row's more icon, Delete, Remove from here: the link is taken apart. */
    @Test
    public void removeFromHereTakesTheLinkApart() throws Exception {
        String phone = "13900001112";
        String token = token(phone);
        String org = addProject(token, "Attic");
        String chain = vertex(token, org, "Old chain", vertex(token, org, "Kept"));

        openProject(phone, "Attic");
        openValidEdges();
        deleteMenu("Old chain");
        click("bottom_delete_edge_container");

        assertTrue(waitUntil(() -> children(token, chain).isEmpty()));
        assertEquals("Deleted", com.selvotra.ido.AppDriver.toast());
        assertTrue("the row is gone", waitUntil(() -> rowWithText("Old chain") == null));
    }

    /** A row's more icon, Delete, Cancel changes nothing; Delete, Delete deletes the vertex. */
    @Test
    public void deleteCompletelyDeletesTheVertex() throws Exception {
        String phone = "13900001113";
        String token = token(phone);
        String org = addProject(token, "Cellar");
        String chain = vertex(token, org, "Old chain", vertex(token, org, "Kept"));

        openProject(phone, "Cellar");
        openValidEdges();
        deleteMenu("Old chain");
        click("bottom_delete_cancel");
        waitFor(1000);
        assertEquals(1, children(token, chain).size());

        deleteMenu("Old chain");
        click("bottom_delete_completely_container");
        assertTrue("the row is gone", waitUntil(() -> rowWithText("Old chain") == null));
        assertEquals("Deleted", com.selvotra.ido.AppDriver.toast());
        assertTrue("gone from the backend", waitUntil(() -> listed(token, chain).isEmpty()));
    }

    /** A finger held on a child's name, the popup's Remove from here: the child leaves its parent. */
    @Test
    public void popupRemoveFromHereTakesTheChildOut() throws Exception {
        String phone = "13900001114";
        String token = token(phone);
        String org = addProject(token, "Loft");
        String kept = vertex(token, org, "Kept");
        String chain = vertex(token, org, "Alpha", vertex(token, org, "Loose"), kept);

        openProject(phone, "Loft");
        openValidEdges();
        driver.step("hold:Loose");
        VertexJobBase.popupItem(driver, "Remove from here");
        assertTrue(waitUntil(() -> children(token, chain).equals(java.util.Arrays.asList(kept))));
        assertEquals("Removed", com.selvotra.ido.AppDriver.toast());
        assertTrue(dump(), waitUntil(() -> !texts(rowWithText("Alpha")).toString().contains("Loose")));
    }

    /** The row's more icon, then Delete in its menu. */
    private void deleteMenu(String rowText) throws Exception {
        assertTrue(waitUntil(() -> rowWithText(rowText) != null));
        inRow(rowWithText(rowText), "item_edge_valid_display_more_icon").performClick();
        driver.settle();
        VertexJobBase.menuItem(driver, "Delete");
    }

    private com.alibaba.fastjson.JSONArray listed(String token, String id) {
        try {
            return post(token, "api/vertex/v1/listVertex", new com.alibaba.fastjson.JSONObject().fluentPut("idList", new com.alibaba.fastjson.JSONArray().fluentAdd(id)))
                    .getJSONObject("data").getJSONArray("list");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
