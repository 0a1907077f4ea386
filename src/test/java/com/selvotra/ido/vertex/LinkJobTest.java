package com.selvotra.ido.vertex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;

import org.junit.Test;

/** Job: add a link to a vertex on its detail page (add button, link dialog, confirm). */
public class LinkJobTest extends VertexJobBase {

    @Test
    public void addedLinkIsSavedAndListed() throws Exception {
        String token = token("13900001801");
        String projectId = project(token, "Orchard");
        String pears = vertex(token, projectId, "pears");
        edge(token, projectId, "basket", pears);
        openDetail("13900001801", "Orchard", "pears");

        driver.step("tap:add_icon_container");
        assertTrue(tree(), waitUntil(() -> driver.find("common_edit_url") != null));
        driver.step("type:common_edit_url=https://example.org/pears");
        driver.step("type:common_edit_url_name=Pear notes");
        driver.step("tap:common_edit_confirm");
        waitUntil(() -> shows("Pear notes"));

        JSONArray urls = vertexOnBackend(token, pears).getJSONArray("vertexUrls");
        assertEquals(urls.toString(), 1, urls.size());
        assertEquals("https://example.org/pears", urls.getJSONObject(0).getString("url"));
        assertTrue(tree(), shows("Pear notes"));
    }
}
