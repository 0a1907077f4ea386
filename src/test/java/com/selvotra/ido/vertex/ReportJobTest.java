package com.selvotra.ido.vertex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import org.junit.Test;

/**
 * Job: report a vertex for a reason. The app opens this page only from the home screen's vertex
 * menu, which no screen of the main flow shows, so it is opened through its route after the project
 * was opened.
 */
public class ReportJobTest extends VertexJobBase {

    @Test
    public void reportIsSentWithTheChosenReason() throws Exception {
        String token = token("13900001501");
        String projectId = project(token, "Marsh");
        String reeds = vertex(token, projectId, "reeds");
        signIn("13900001501");
        openProject("Marsh");

        VertexWrapperEntity entity = wrapper(reeds, projectId, null, "reeds");
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/vertex/report")
                .withSerializable("data_vertex_wrapper_entity", entity)
                .navigation(driver.current());
        driver.settle();
        assertTrue(tree(), waitUntil(() -> shows("Illegal content")));
        assertFalse("confirm waits for a reason", driver.find("tv_report_confirm").isEnabled());

        tapText("Illegal content");
        driver.step("tap:tv_report_confirm");
        waitUntil(() -> !driver.backend.vertices.reports.isEmpty());

        assertEquals(1, driver.backend.vertices.reports.size());
        JSONObject report = driver.backend.vertices.reports.get(0);
        assertEquals(reeds, report.getString("vertexId"));
        assertEquals("ILLEGAL", report.getString("type"));
    }
}
