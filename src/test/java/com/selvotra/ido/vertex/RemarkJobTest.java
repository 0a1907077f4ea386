package com.selvotra.ido.vertex;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;

/** Rule of the remark job: the remark field takes at most 200 characters; the rest is refused. */
public class RemarkJobTest extends VertexJobBase {

    @Test
    public void remarkIsCutAt200() throws Exception {
        String token = token("13900001301");
        String projectId = project(token, "Pasture");
        String goats = vertex(token, projectId, "goats");
        openDetail("13900001301", projectId, "Pasture", goats, "goats");

        tapText("Remark");
        wait(500);
        EditText remark = (EditText) driver.find("et_remark");
        remark.setText("g".repeat(250));
        assertEquals("g".repeat(200), remark.getText().toString());
    }
}
