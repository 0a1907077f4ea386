package com.selvotra.ido.vertex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;

import org.junit.Test;

/** Job: add a quote to a vertex on its detail page (type a name in its edit bar, press done). */
public class QuoteJobTest extends VertexJobBase {

    @Test
    public void addedQuoteIsSavedUnderTheVertex() throws Exception {
        String token = token("13900001901");
        String projectId = project(token, "Grove");
        String olives = vertex(token, projectId, "olives");
        edge(token, projectId, "basket", olives);
        openDetail("13900001901", "Grove", "olives");

        driver.step("tap:add_icon");
        driver.step("type:et_keyword=brine");
        ((EditText) driver.find("et_keyword")).onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> children(token, olives).size() == 1);

        JSONArray children = children(token, olives);
        assertEquals(children.toString(), 1, children.size());
        assertEquals("brine", vertexOnBackend(token, children.getString(0)).getString("name"));
        assertTrue(tree(), waitUntil(() -> shows("brine")));
    }

    /** With no vertex ids in stock the page asks for new ones first, then adds the quote. */
    @Test
    public void quoteWaitsForNewIdsWhenTheStockIsEmpty() throws Exception {
        String token = token("13900001902");
        String projectId = project(token, "Copse");
        String hazel = vertex(token, projectId, "hazel");
        edge(token, projectId, "basket", hazel);
        openDetail("13900001902", "Copse", "hazel");
        app.id.delete.remote.PendingDeleteIds.ids.clear();

        driver.step("tap:add_icon");
        driver.step("type:et_keyword=catkins");
        ((EditText) driver.find("et_keyword")).onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> children(token, hazel).size() == 1);

        JSONArray children = children(token, hazel);
        assertEquals(children.toString(), 1, children.size());
        assertEquals("catkins", vertexOnBackend(token, children.getString(0)).getString("name"));
    }

    private JSONArray children(String token, String id) {
        try {
            return vertexOnBackend(token, id).getJSONArray("children");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
