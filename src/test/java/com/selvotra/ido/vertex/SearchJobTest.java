package com.selvotra.ido.vertex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import org.junit.Test;

/**
 * Jobs: search the web for a vertex (a WebView page), and choose the default web search on its
 * settings page. The app opens both only from the home screen's bottom search menu, which no screen
 * of the main flow shows, so they are opened through their routes after sign-in.
 */
public class SearchJobTest extends VertexJobBase {

    @Test
    public void searchPageLoadsTheEngineWithTheVertexName() throws Exception {
        String token = token("13900001601");
        String projectId = project(token, "Dunes");
        String kettle = vertex(token, projectId, "kettle");
        signIn("13900001601");

        VertexWrapperEntity entity = wrapper(kettle, projectId, null, "kettle");
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/vertex/search")
                .withSerializable("data_vertex_wrapper_entity", entity)
                .withSerializable("data_vertex_search_type", "bottom_search_menu_operation_type_taobao")
                .navigation(driver.current());
        driver.settle();
        assertTrue(tree(), waitUntil(() -> "VertexSearchActivity".equals(screen())));

        WebView web = (WebView) driver.find("web_view");
        assertEquals("https://s.taobao.com/search?q=kettle", shadowOf(web).getLastLoadedUrl());
        assertTrue(tree(), shows("kettle"));
    }

    @Test
    public void settingsSaveTheChosenDefaultSearch() throws Exception {
        signIn("13900001602");
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/vertex/search/settings/normal")
                .navigation(driver.current());
        driver.settle();
        assertTrue(tree(), waitUntil(() -> shows("Taobao")));

        tapText("Taobao");
        waitUntil(() -> "3".equals(driver.backend.users.byPhone("13900001602").configs.get("defaultWebSearchType")));

        assertEquals("3", driver.backend.users.byPhone("13900001602").configs.get("defaultWebSearchType"));
        assertEquals("Saved", com.selvotra.ido.AppDriver.toast());
    }
}
