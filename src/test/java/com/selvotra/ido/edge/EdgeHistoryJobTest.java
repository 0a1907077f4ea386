package com.selvotra.ido.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/** Job: the history of deleted links, from the settings of the mine page. */
public class EdgeHistoryJobTest extends EdgeJobBase {

    @Test
    public void showsEdgeHistory() throws Exception {
        String phone = "13900001151";
        String token = token(phone);
        String kept = vertex(token, null, "Kept");
        JSONObject old = new JSONObject().fluentPut("id", "h-1").fluentPut("name", "Old chain")
                .fluentPut("children", new JSONArray().fluentAdd(kept));
        post(token, "api/vertex/v1/addVertexHistoryList", new JSONObject().fluentPut("list", new JSONArray().fluentAdd(old)));

        signIn(phone);
        openSettings();
        clickInside("settings_chain_delete_history_entrance", "ll_root");
        assertTrue(waitUntil(() -> "EdgeDeleteDisplayActivity".equals(screen())));
        assertTrue("the deleted link", waitUntil(() -> shows("Old chain")));
        int[] at = new int[2];
        rowWithText("Old chain").getLocationInWindow(at);
        assertTrue("the history is on the screen, not slid off: " + at[1], at[1] >= 0 && at[1] < 1280);
    }

    /** The clear icon of the history screen, confirmed: the history is gone from the screen. */
    @Test
    public void clearingEmptiesTheHistory() throws Exception {
        String phone = "13900001152";
        String token = token(phone);
        JSONObject old = new JSONObject().fluentPut("id", "h-2").fluentPut("name", "Gone chain")
                .fluentPut("children", new JSONArray().fluentAdd(vertex(token, null, "Kept")));
        post(token, "api/vertex/v1/addVertexHistoryList", new JSONObject().fluentPut("list", new JSONArray().fluentAdd(old)));

        signIn(phone);
        openSettings();
        clickInside("settings_chain_delete_history_entrance", "ll_root");
        assertTrue(waitUntil(() -> shows("Gone chain")));
        click("toolbar_clean_icon");
        confirmDialog();
        assertTrue("the link is gone", waitUntil(() -> "Cleared".equals(com.selvotra.ido.AppDriver.toast()) && !shows("Gone chain")));
        assertEquals("EdgeDeleteDisplayActivity", screen());
    }
}
