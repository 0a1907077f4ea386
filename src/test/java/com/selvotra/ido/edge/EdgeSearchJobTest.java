package com.selvotra.ido.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;

/**
 * Job: from a project's valid edges, the search finds edges by a part of their name and opens one
 * for appending to its chain; a keyword submitted there becomes a vertex linked under that edge.
 */
public class EdgeSearchJobTest extends EdgeJobBase {

    @Test
    public void findsEdgesAndAppendsToTheChain() throws Exception {
        String phone = "13900001121";
        String token = token(phone);
        String org = addProject(token, "Orchard");
        String pear = vertex(token, org, "Pear");
        String alpha = vertex(token, org, "Alpha trees", pear);
        vertex(token, org, "Beta trees", vertex(token, org, "Plum"));

        openForAppending(phone, "Orchard", "Alpha", "Alpha trees");
        assertFalse(shows("Beta trees"));
        assertEquals(View.GONE, driver.find("iv_search").getVisibility());

        // a keyword submitted for the edge becomes a new vertex linked under it on the server
        type("et_keyword", "Quince");
        ((EditText) driver.find("et_keyword")).onEditorAction(EditorInfo.IME_ACTION_DONE);
        driver.settle();
        assertEquals("the input clears", "", ((EditText) driver.find("et_keyword")).getText().toString());
        assertTrue("the new vertex is linked under the edge on the server", waitUntil(() -> children(token, alpha).size() == 2));
        assertEquals(pear, children(token, alpha).get(0));
        assertEquals("Quince", stored(token, children(token, alpha).get(1)).getString("name"));
    }
}
