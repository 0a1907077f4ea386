package com.selvotra.ido.vertex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Jobs: list, open and search the isolated vertices of a project (project detail, more, isolated vertices). */
public class IsolatedJobTest extends VertexJobBase {

    @Test
    public void listsIsolatedVertices() throws Exception {
        openIsolated("13900001201", "Heath", "stones");

        assertEquals(tree(), "VertexIsolatedDisplayActivity", screen());
        assertNotNull(tree(), driver.find("stones"));
    }

    @Test
    public void opensAnIsolatedVertex() throws Exception {
        openIsolated("13900001202", "Fen", "reeds");

        tapText("reeds");
        assertTrue(tree(), waitUntil(() -> "VertexIsolatedDetailActivity".equals(screen())));
        assertTrue(tree(), shows("reeds"));
    }

    @Test
    public void searchFindsAnIsolatedVertex() throws Exception {
        openIsolated("13900001203", "Moor", "heather");

        driver.step("tap:vertex_isolated_display_search_container");
        assertTrue(tree(), waitUntil(() -> "VertexIsolatedSearchActivity".equals(screen())));
        driver.step("type:et_keyword=heat");
        assertTrue(tree(), waitUntil(() -> shows("heather")));
    }

    /** A project with one vertex of no parent, opened from the main screen down to its isolated vertices. */
    private void openIsolated(String phone, String projectName, String vertexName) throws Exception {
        String token = token(phone);
        String projectId = project(token, projectName);
        vertex(token, projectId, vertexName);
        signIn(phone);

        openProject(projectName);
        driver.step("tap:toolbar_more_icon");
        assertTrue(tree(), waitUntil(() -> "ProjectInfoActivity".equals(screen())));
        click(driver.find("project_isolated_vertex_entrance").findViewById(id("ll_root")));
        assertTrue(tree(), waitUntil(() -> "VertexIsolatedDisplayActivity".equals(screen())));
        waitUntil(() -> shows(vertexName));
    }
}
