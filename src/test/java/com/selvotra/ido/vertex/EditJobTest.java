package com.selvotra.ido.vertex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import org.junit.Test;

/**
 * Job: rename a vertex on the edit page (type the new name, press done on the keyboard). The app
 * opens this page only from the home screen's vertex menu, which no screen of the main flow shows,
 * so it is opened through its route after the project was opened.
 */
public class EditJobTest extends VertexJobBase {

    @Test
    public void renameIsSaved() throws Exception {
        String token = token("13900001701");
        String projectId = project(token, "Terrace");
        String figs = vertex(token, projectId, "figs");
        signIn("13900001701");
        openProject("Terrace");

        VertexWrapperEntity entity = wrapper(figs, projectId, driver.backend.users.byPhone("13900001701").uid, "figs");
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/vertex/edit")
                .withSerializable("data_vertex_wrapper_entity", entity)
                .withString("data_org", projectId)
                .navigation(driver.current());
        driver.settle();
        assertTrue(tree(), waitUntil(() -> "VertexEditActivity".equals(screen())));

        driver.step("type:et_keyword=dates");
        ((EditText) driver.find("et_keyword")).onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> !"VertexEditActivity".equals(screen()));

        assertEquals("dates", vertexOnBackend(token, figs).getString("name"));
    }
}
