package com.selvotra.ido.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;

/**
 * The edge search's branches: a keyword without hits shows the empty view; an empty keyword
 * clears the results and shows neither list nor empty view; several keywords go to the chain at
 * once.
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

    /** Several keywords at once (split at their dots) are appended under the edge in their order. */
    @Test
    public void severalKeywordsAreAppendedInOrder() throws Exception {
        String phone = "13900001132";
        String token = token(phone);
        String org = addProject(token, "Heath");
        String leaf = vertex(token, org, "Leaf");
        String clover = vertex(token, org, "Clover", leaf);

        openForAppending(phone, "Heath", "Clo", "Clover");

        // the input splits at dots beside characters that are no Latin letter or digit (here: two CJK names)
        String stem = "\u830e";
        String root = "\u6839";
        type("et_keyword", stem + "." + root);
        ((EditText) driver.find("et_keyword")).onEditorAction(EditorInfo.IME_ACTION_DONE);
        driver.settle();

        assertTrue(waitUntil(() -> children(token, clover).size() == 3));
        assertEquals(leaf, children(token, clover).get(0));
        assertEquals(stem, stored(token, children(token, clover).get(1)).getString("name"));
        assertEquals(root, stored(token, children(token, clover).get(2)).getString("name"));
    }
}
