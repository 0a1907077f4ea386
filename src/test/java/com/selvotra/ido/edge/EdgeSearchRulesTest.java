package com.selvotra.ido.edge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The edge search's branches: a keyword without hits shows the empty view; an empty keyword
 * clears the results and shows neither list nor empty view.
 */
public class EdgeSearchRulesTest extends EdgeJobBase {

    @Test
    public void noHitsShowEmptyViewAndEmptyKeywordClears() throws Exception {
        String phone = "13900001131";
        String token = token(phone);
        String org = addProject(token, "Meadow");
        vertex(token, org, "Clover", vertex(token, org, "Leaf"));

        openProject(phone, "Meadow");
        openValidEdges();
        openEdgeSearch();

        type("et_search_keyword", "Zebra");
        assertTrue("no hits: the empty view", waitUntil(() -> shows("Nothing here yet")));

        type("et_search_keyword", "Clo");
        assertTrue(waitUntil(() -> shows("Clover")));
        assertFalse(shows("Nothing here yet"));

        type("et_search_keyword", "");
        waitFor(1000);
        assertFalse("an empty keyword clears the results", shows("Clover"));
        assertFalse("and shows no empty view", shows("Nothing here yet"));
        assertFalse(driver.find("edge_valid_search_result_list_refresh").isShown());
    }
}
