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
        assertTrue(waitUntil(() -> rowWithText("Old chain") != null));
        inRow(rowWithText("Old chain"), "item_edge_valid_display_more_icon").performClick();
        driver.settle();
        VertexJobBase.menuItem(driver, "Delete");
        click("bottom_delete_edge_container");

        assertTrue(waitUntil(() -> children(token, chain).isEmpty()));
        assertEquals("Deleted", com.selvotra.ido.AppDriver.toast());
        assertTrue("the row is gone", waitUntil(() -> rowWithText("Old chain") == null));
    }
}
