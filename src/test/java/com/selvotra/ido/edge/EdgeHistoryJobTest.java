package com.selvotra.ido.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.main.view.MainActivity;

import org.junit.Test;

import java.util.Collections;

import app.cache.disk.CacheManager;
import app.net.errors.ErrorHandlingCallback;

/**
 * Job: the history of deleted links, from the settings of the mine page. The history is kept on the
 * device and shows the personal space, which no page of the main screen opens, so a link of it is
 * taken apart here through the main screen's history writer, as its disband answer writes one.
 */
public class EdgeHistoryJobTest extends EdgeJobBase {

    /** Signs in, takes apart the user's link name (child Kept) and opens the history, which shows it. */
    private void historyWith(String phone, String name) throws Exception {
        signIn(phone);
        String uid = uid(phone);
        PureVertexEntity link = new PureVertexEntity();
        link.owner = uid;
        link.creator = uid;
        link.org = "ID#" + uid;
        link.name = name;
        PureVertexEntity kept = new PureVertexEntity();
        kept.creator = uid;
        kept.name = "Kept";
        assertTrue("ids for the history", waitUntil(() -> CacheManager.getInstance().getIdStockList().size() >= 2));
        ((MainActivity) driver.current()).presenter.model.mergeVertices(link, Collections.singletonList(kept),
                new ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>() {
                });
        openHistory();
        assertTrue("the deleted link", waitUntil(() -> shows(name)));
    }

    private void openHistory() throws Exception {
        openSettings();
        clickInside("settings_chain_delete_history_entrance", "ll_root");
        assertTrue(waitUntil(() -> "EdgeDeleteDisplayActivity".equals(screen())));
    }

    @Test
    public void showsEdgeHistory() throws Exception {
        historyWith("13900001151", "Old chain");
        int[] at = new int[2];
        rowWithText("Old chain").getLocationInWindow(at);
        assertTrue("the history is on the screen, not slid off: " + at[1], at[1] >= 0 && at[1] < 1280);
    }

    /** The clear icon of the history screen, confirmed: the history is gone, also when opened again. */
    @Test
    public void clearingEmptiesTheHistory() throws Exception {
        historyWith("13900001152", "Gone chain");
        click("toolbar_clean_icon");
        confirmDialog();
        assertTrue("the link is gone", waitUntil(() -> "Cleared".equals(com.selvotra.ido.AppDriver.toast()) && !shows("Gone chain")));
        assertEquals("EdgeDeleteDisplayActivity", screen());
        driver.step("back");
        driver.step("back");
        openHistory();
        assertTrue("the empty history", waitUntil(() -> shows("No history yet")));
        assertFalse("still gone", shows("Gone chain"));
    }
}
