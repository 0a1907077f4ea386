package com.selvotra.ido.vertex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;

/**
 * Job: rename a vertex on the edit page (a finger held on its name, Edit; type the new name, press
 * done on the keyboard).
 */
public class EditJobTest extends VertexJobBase {

    @Test
    public void renameIsSaved() throws Exception {
        String token = token("13900001701");
        String[] ids = parentAndChild("13900001701", "Terrace", "basket", "figs");

        edit("figs", "Edit", "dates");

        assertEquals("dates", vertexOnBackend(token, ids[1]).getString("name"));
    }

    /**
     * Job: append a vertex to another (it becomes its note: Add note), and insert one before a
     * vertex under its parent (Insert); type the name, press done.
     */
    @Test
    public void appendedAndInsertedVerticesAreSaved() throws Exception {
        String token = token("13900001702");
        String[] ids = parentAndChild("13900001702", "Cellar", "basket", "figs");
        String basket = ids[0];
        String figs = ids[1];

        edit("figs", "Add note", "dates");
        assertTrue(tree(), waitUntil(() -> ids(token, figs, "noteChildren").size() == 1));
        assertEquals("dates", vertexOnBackend(token, ids(token, figs, "noteChildren").get(0)).getString("name"));

        edit("figs", "Insert", "plums");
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
        String[] ids = parentAndChild("13900001703", "Pantry", "shelf", "jars");
        String shelf = ids[0];
        String jars = ids[1];

        edit("jars", "Insert", "盐.椒");
        assertTrue(tree(), waitUntil(() -> ids(token, shelf, "children").size() == 3));

        java.util.List<String> children = ids(token, shelf, "children");
        assertEquals("盐", vertexOnBackend(token, children.get(0)).getString("name"));
        assertEquals("椒", vertexOnBackend(token, children.get(1)).getString("name"));
        assertEquals(jars, children.get(2));
    }

    /** A new name longer than 60 characters is refused: a warning, and the typed name stays in the field. */
    @Test
    public void tooLongNameStaysInField() throws Exception {
        String token = token("13900001704");
        String[] ids = parentAndChild("13900001704", "Attic", "trunk", "quilts");
        String longName = new String(new char[61]).replace('\0', 'q');

        edit("quilts", "Edit", longName);

        assertEquals("VertexEditActivity", screen());
        assertEquals(longName, ((EditText) driver.find("et_keyword")).getText().toString());
        assertEquals("quilts", vertexOnBackend(token, ids[1]).getString("name"));
    }

    /** A project of the phone's user with a vertex and its one child on the backend, opened down to its edges; their ids. */
    private String[] parentAndChild(String phone, String project, String parentName, String childName) throws Exception {
        String token = token(phone);
        String projectId = project(token, project);
        String childId = vertex(token, projectId, childName);
        String parentId = edge(token, projectId, parentName, childId);
        openEdges(phone, project);
        return new String[] {parentId, childId};
    }

    /** A finger held on the vertex's name, the popup menu's item, then a name typed and done pressed on the edit page. */
    private void edit(String vertexName, String item, String name) throws Exception {
        driver.step("hold:" + vertexName);
        popupItem(driver, item);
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
