package com.selvotra.ido.vertex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/** Job: report a vertex for a reason (its detail page, the more icon, Report). */
public class ReportJobTest extends VertexJobBase {

    @Test
    public void reportIsSentWithTheChosenReason() throws Exception {
        String token = token("13900001501");
        String projectId = project(token, "Marsh");
        String reeds = vertex(token, projectId, "reeds");
        edge(token, projectId, "basket", reeds);
        openDetail("13900001501", "Marsh", "reeds");

        driver.step("tap:toolbar_more_icon");
        menuItem(driver, "Report");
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
