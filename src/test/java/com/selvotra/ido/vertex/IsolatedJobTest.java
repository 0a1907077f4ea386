package com.selvotra.ido.vertex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.selvotra.awesome.view.widget.view.AwesomeOneLineView;

import org.junit.Test;

/** Jobs: list, open, search and delete the isolated vertices of a project (project detail, more, isolated vertices). */
public class IsolatedJobTest extends VertexJobBase {

    private String token;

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

    @Test
    public void batchDeleteRemovesPickedVertices() throws Exception {
        String[] ids = openIsolated("13900001204", "Dune", "shells", "kelp");

        driver.step("tap:toolbar_batch_icon");
        assertTrue(tree(), waitUntil(() -> "VertexIsolatedBatchOperationActivity".equals(screen())));
        tapText("kelp");
        driver.step("tap:tv_complete");
        // the page closes, the list no longer holds the vertex, and its remove command reaches the
        // backend with the next poll (10 s)
        assertTrue(tree(), waitUntil(() -> "VertexIsolatedDisplayActivity".equals(screen()) && !shows("kelp")));
        assertTrue(shows("shells"));
        wait(10500);
        assertTrue(waitUntil(() -> onBackend(token, ids[1]) == null));
        assertNotNull(vertexOnBackend(token, ids[0]));
    }

    @Test
    public void clearDeletesAllAfterConfirm() throws Exception {
        String[] ids = openIsolated("13900001205", "Marsh", "mud", "silt");

        driver.step("tap:toolbar_delete_icon");
        confirmDialog();
        wait(10500);
        assertTrue(waitUntil(() -> onBackend(token, ids[0]) == null && onBackend(token, ids[1]) == null));
        assertTrue(tree(), waitUntil(() -> !shows("mud") && !shows("silt")));
    }

    private JSONObject onBackend(String token, String id) {
        try {
            return vertexOnBackend(token, id);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A project with vertices of no parent, opened from the main screen down to its isolated vertices; their ids. */
    private String[] openIsolated(String phone, String projectName, String... vertexNames) throws Exception {
        token = token(phone);
        String projectId = project(token, projectName);
        String[] ids = new String[vertexNames.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = vertex(token, projectId, vertexNames[i]);
        }
        signIn(phone);

        openProject(projectName);
        driver.step("tap:toolbar_more_icon");
        assertTrue(tree(), waitUntil(() -> "ProjectInfoActivity".equals(screen())));
        // the row shows its label; a finger on the row lands on the row's content, which opens the page
        AwesomeOneLineView row = (AwesomeOneLineView) driver.find("project_isolated_vertex_entrance");
        assertEquals("Isolated vertices", row.contentText.getText());
        touch(row);
        assertTrue(tree(), waitUntil(() -> "VertexIsolatedDisplayActivity".equals(screen())));
        waitUntil(() -> shows(vertexNames[vertexNames.length - 1]));
        return ids;
    }

    /** A finger down and up at the middle of a view, dispatched as the window would. */
    private void touch(View view) throws Exception {
        layout();
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        driver.settle();
    }
}
