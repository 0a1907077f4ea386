package com.selvotra.ido.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import java.util.Arrays;

import org.junit.Test;

/** Job: in the batch screen, reorder, copy and remove a vertex's child edges. */
public class EdgeBatchJobTest extends EdgeJobBase {

    @Test
    public void reordersCopiesAndRemovesChildEdges() throws Exception {
        String phone = "13900001161";
        String token = token(phone);
        String org = addProject(token, "Pantry");
        String a = vertex(token, org, "Apples");
        String b = vertex(token, org, "Bread");
        String c = vertex(token, org, "Cheese");
        String list = vertex(token, org, "Shopping", a, b, c);

        openProject(phone, "Pantry");
        openBatch("Shopping");
        assertTrue(waitUntil(() -> shows("Cheese")));
        assertTrue(shows("Apples"));

        // Cheese to the top, then done: the backend holds the new order
        inRow(rowWithText("Cheese"), "item_edge_batch_operation_top_icon").performClick();
        driver.settle();
        click("tv_complete");
        assertTrue(waitUntil(() -> children(token, list).equals(Arrays.asList(c, a, b))));
        // done closes the screen; it opens again on the new order
        assertTrue(waitUntil(() -> !"LorsaLinOperationActivity".equals(screen())));
        openBatch("Shopping");

        // copy the selected edge's name
        rowWithText("Apples").performClick();
        driver.settle();
        clickOperation("copy_view");
        ClipboardManager clip = (ClipboardManager) driver.current().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Apples", clip.getPrimaryClip().getItemAt(0).getText().toString());
        rowWithText("Apples").performClick();
        driver.settle();

        // remove the selected edge after confirming
        rowWithText("Bread").performClick();
        driver.settle();
        clickOperation("remove_view");
        confirmDialog();
        assertTrue(waitUntil(() -> children(token, list).equals(Arrays.asList(c, a))));
    }

    @Test
    public void removedEdgesLeaveNoSelectionBehind() throws Exception {
        String phone = "13900001162";
        String token = token(phone);
        String org = addProject(token, "Larder");
        String e = vertex(token, org, "Eggs");
        String f = vertex(token, org, "Flour");
        String list = vertex(token, org, "Baking", e, f);

        openProject(phone, "Larder");
        openBatch("Baking");
        assertTrue(waitUntil(() -> shows("Flour")));

        rowWithText("Eggs").performClick();
        driver.settle();
        clickOperation("remove_view");
        confirmDialog();
        assertTrue(waitUntil(() -> children(token, list).equals(Arrays.asList(f))));

        // Flour selected and unselected again: nothing is selected, so remove is off
        rowWithText("Flour").performClick();
        driver.settle();
        rowWithText("Flour").performClick();
        driver.settle();
        assertFalse(((com.selvotra.awesome.view.widget.textview.AwesomeVerticalIconTextView) driver.find("remove_view")).rootLayout.isEnabled());
    }
}
