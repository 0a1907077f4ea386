package com.selvotra.ido.vertex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;

/**
 * Jobs: search the web for a vertex (a WebView page), and choose the default web search on its
 * settings page: a finger held on the vertex's name, More searches, then an engine or its setting.
 */
public class SearchJobTest extends VertexJobBase {

    @Test
    public void searchPageLoadsTheEngineWithTheVertexName() throws Exception {
        String token = token("13900001601");
        String projectId = project(token, "Dunes");
        edge(token, projectId, "basket", vertex(token, projectId, "kettle"));
        openSearchMenu("13900001601", "Dunes", "kettle");

        menuItem(driver, "Taobao");
        assertTrue(tree(), waitUntil(() -> "VertexSearchActivity".equals(screen())));

        WebView web = (WebView) driver.find("web_view");
        assertEquals("https://s.taobao.com/search?q=kettle", shadowOf(web).getLastLoadedUrl());
        assertTrue(tree(), shows("kettle"));
    }

    /** A name with spaces and an ampersand reaches the engine whole, encoded in the query. */
    @Test
    public void nameWithAmpersandIsEncodedInTheQuery() throws Exception {
        String token = token("13900001603");
        String projectId = project(token, "Moor");
        edge(token, projectId, "basket", vertex(token, projectId, "tea & cake"));
        openSearchMenu("13900001603", "Moor", "tea & cake");

        menuItem(driver, "Taobao");
        assertTrue(tree(), waitUntil(() -> "VertexSearchActivity".equals(screen())));

        WebView web = (WebView) driver.find("web_view");
        assertEquals("https://s.taobao.com/search?q=tea%20%26%20cake", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void settingsSaveTheChosenDefaultSearch() throws Exception {
        String token = token("13900001602");
        String projectId = project(token, "Heath");
        edge(token, projectId, "basket", vertex(token, projectId, "broom"));
        openSearchMenu("13900001602", "Heath", "broom");

        // the first engine's description (its one entry) takes the finger
        tapText("Default");
        assertTrue(tree(), waitUntil(() -> shows("Taobao")));
        tapText("Taobao");
        waitUntil(() -> "3".equals(driver.backend.users.byPhone("13900001602").configs.get("defaultWebSearchType")));

        assertEquals("3", driver.backend.users.byPhone("13900001602").configs.get("defaultWebSearchType"));
        assertEquals("Saved", com.selvotra.ido.AppDriver.toast());
    }

    private void openSearchMenu(String phone, String projectName, String vertexName) throws Exception {
        openEdges(phone, projectName);
        driver.step("hold:" + vertexName);
        popupItem(driver, "More searches");
        assertTrue(tree(), waitUntil(() -> shows("Search with")));
    }
}
