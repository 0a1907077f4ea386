package com.selvotra.ido.vertex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/** Job: open a vertex of a project and see its tabs (see VertexJobBase.openDetail). */
public class VertexDetailJobTest extends VertexJobBase {

    @Test
    public void showsTabs() throws Exception {
        String token = token("13900001001");
        String projectId = project(token, "Orchard");
        String apples = vertex(token, projectId, "apples");
        edge(token, projectId, "basket", apples);
        openDetail("13900001001", "Orchard", "apples");

        assertEquals(tree(), "VertexDetailActivity", screen());
        assertNotNull(tree(), driver.find("Links"));
        assertNotNull(tree(), driver.find("Remark"));
    }
}
