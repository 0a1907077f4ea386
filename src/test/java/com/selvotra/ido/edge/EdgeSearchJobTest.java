package com.selvotra.ido.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

/**
 * Job: from a project's valid edges, the search finds edges by a part of their name and opens one
 * for appending to its chain.
 */
public class EdgeSearchJobTest extends EdgeJobBase {

    @Test
    public void findsEdgesAndOpensOneForAppending() throws Exception {
        String phone = "13900001121";
        String token = token(phone);
        String org = addProject(token, "Orchard");
        String pear = vertex(token, org, "Pear");
        vertex(token, org, "Alpha trees", pear);
        vertex(token, org, "Beta trees", vertex(token, org, "Plum"));

        openProject(phone, "Orchard");
        openValidEdges();
        openEdgeSearch();

        type("et_search_keyword", "Alpha");
        assertTrue(waitUntil(() -> shows("Alpha trees")));
        assertFalse(shows("Beta trees"));

        View row = rowWithText("Alpha trees");
        inRow(row, "item_edge_valid_search_result_add_icon").performClick();
        driver.settle();
        assertEquals(View.GONE, driver.find("iv_search").getVisibility());
    }
}
