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

    /**
     * Job: append a vertex to another (it becomes its note), and insert one before a vertex under
     * its parent (the edit page in append or insert mode; type the name, press done).
     */
    @Test
    public void appendedAndInsertedVerticesAreSaved() throws Exception {
        String token = token("13900001702");
        VertexWrapperEntity parent = parentAndChild("13900001702", "Cellar", "basket", "figs");
        String projectId = parent.org;
        String basket = parent.id;
        String figs = parent.childIdList.get(0);

        edit(wrapper(figs, projectId, parent.owner, "figs"), null, projectId, "data_will_append", "dates");
        assertTrue(tree(), waitUntil(() -> ids(token, figs, "noteChildren").size() == 1));
        assertEquals("dates", vertexOnBackend(token, ids(token, figs, "noteChildren").get(0)).getString("name"));

        edit(wrapper(figs, projectId, parent.owner, "figs"), parent, projectId, "data_will_insert", "plums");
        assertTrue(tree(), waitUntil(() -> ids(token, basket, "children").size() == 2));
        assertEquals("plums", vertexOnBackend(token, ids(token, basket, "children").get(0)).getString("name"));
    }

    /**
     * Names joined by a dot are inserted together, in their order, before the vertex (a dot between
     * two plain ASCII letters or digits stays part of one name, and letters outside ASCII and CJK ask
     * for quotes, so these names are in Chinese).
     */
    @Test
    public void dottedNamesAreInsertedTogether() throws Exception {
        String token = token("13900001703");
        VertexWrapperEntity parent = parentAndChild("13900001703", "Pantry", "shelf", "jars");
        String shelf = parent.id;
        String jars = parent.childIdList.get(0);

        edit(wrapper(jars, parent.org, parent.owner, "jars"), parent, parent.org, "data_will_insert", "盐.椒");
        assertTrue(tree(), waitUntil(() -> ids(token, shelf, "children").size() == 3));

        java.util.List<String> children = ids(token, shelf, "children");
        assertEquals("盐", vertexOnBackend(token, children.get(0)).getString("name"));
        assertEquals("椒", vertexOnBackend(token, children.get(1)).getString("name"));
        assertEquals(jars, children.get(2));
    }

    /**
     * A project of the phone's user with a vertex and its one child on the backend; signs in and opens
     * the project. Returns the parent as the pages get it (its org, owner and child ids set).
     */
    private VertexWrapperEntity parentAndChild(String phone, String project, String parentName, String childName) throws Exception {
        String token = token(phone);
        String projectId = project(token, project);
        String parentId = vertex(token, projectId, parentName);
        String childId = vertex(token, projectId, childName);
        post("api/vertex/v1/addEdge", token, new com.alibaba.fastjson.JSONObject().fluentPut("org", projectId)
                .fluentPut("parentId", parentId).fluentPut("childVertexEntity", new com.alibaba.fastjson.JSONObject().fluentPut("id", childId)));
        signIn(phone);
        openProject(project);
        VertexWrapperEntity parent = wrapper(parentId, projectId, driver.backend.users.byPhone(phone).uid, parentName);
        parent.childIdList = new java.util.ArrayList<>(java.util.List.of(childId));
        return parent;
    }

    /** Opens the edit page in a mode (as the home screen's vertex menu does), types a name, presses done. */
    private void edit(VertexWrapperEntity entity, VertexWrapperEntity parent, String org, String mode, String name) throws Exception {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/vertex/edit")
                .withSerializable("data_vertex_wrapper_entity", entity)
                .withSerializable("data_parent_vertex_wrapper_entity", parent)
                .withBoolean(mode, true)
                .withBoolean("data_is_about_note", mode.equals("data_will_append"))
                .withString("data_org", org)
                .navigation(driver.current());
        driver.settle();
        assertTrue(tree(), waitUntil(() -> "VertexEditActivity".equals(screen())));
        driver.step("type:et_keyword=" + name);
        ((EditText) driver.find("et_keyword")).onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> !"VertexEditActivity".equals(screen()));
    }

    private java.util.List<String> ids(String token, String id, String key) {
        try {
            return vertexOnBackend(token, id).getJSONArray(key).toJavaList(String.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
