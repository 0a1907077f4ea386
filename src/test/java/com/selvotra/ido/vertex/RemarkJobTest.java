package com.selvotra.ido.vertex;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;

/** Job: write a remark on a vertex; text past 200 characters is not taken. */
public class RemarkJobTest extends VertexJobBase {

    @Test
    public void remarkIsSavedAndCutAt200() throws Exception {
        String token = token("13900001301");
        String projectId = project(token, "Pasture");
        String goats = vertex(token, projectId, "goats");
        edge(token, projectId, "basket", goats);
        openDetail("13900001301", "Pasture", "goats");

        tapText("Remark");
        wait(500);
        EditText remark = (EditText) driver.find("et_remark");
        remark.setText("g".repeat(250));
        assertEquals(200, remark.getText().length());
        tapText("Links");
        // leaving the page saves the remark after the editor's 400 ms pause, in real time
        for (int i = 0; i < 20 && !"g".repeat(200).equals(vertexOnBackend(token, goats).getString("remark")); i++) {
            driver.step("wait:250");
        }

        assertEquals("g".repeat(200), vertexOnBackend(token, goats).getString("remark"));
    }
}
