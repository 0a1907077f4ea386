package com.selvotra.ido.vertex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selvotra.ido.AppDriver;

import org.junit.Test;

/** Job: the popup menu's Highlight and Done on a vertex of a project's edges, and their second taps. */
public class FlagJobTest extends VertexJobBase {

    @Test
    public void highlightAndDoneReachTheBackend() throws Exception {
        String phone = "13900001301";
        String token = token(phone);
        String projectId = project(token, "Orchard");
        String pear = vertex(token, projectId, "Pear");
        edge(token, projectId, "Trees", pear);
        openEdges(phone, "Orchard");

        flag("Pear", "Highlight");
        assertTrue(waitUntil(() -> data(token, pear).contains("hl")));
        assertEquals("Highlighted", AppDriver.toast());
        flag("Pear", "Done");
        assertTrue(waitUntil(() -> data(token, pear).contains("\"c\"")));

        flag("Pear", "Unhighlight");
        flag("Pear", "Not done");
        assertTrue(waitUntil(() -> !data(token, pear).contains("hl") && !data(token, pear).contains("\"c\"")));
    }

    /** A finger held on the vertex's name, then the popup menu's item. */
    private void flag(String vertexName, String item) throws Exception {
        waitUntil(() -> shows(vertexName));
        driver.step("hold:" + vertexName);
        popupItem(driver, item);
        wait(500);
    }

    private String data(String token, String id) {
        try {
            return String.valueOf(vertexOnBackend(token, id).getString("data"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
