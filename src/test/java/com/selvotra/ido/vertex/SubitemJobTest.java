package com.selvotra.ido.vertex;

import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import org.junit.Test;

/**
 * Job: choose which children of a vertex show as its subitems (tap a child, complete). The main
 * screen answers the popup menu's sub-items request, but that menu always leaves the item out, so
 * no tap leads here: the page is opened through its route after the project (and with it its
 * vertices) was opened.
 */
public class SubitemJobTest extends VertexJobBase {

    @Test
    public void chosenSubitemIsSaved() throws Exception {
        String token = token("13900001901");
        String projectId = project(token, "Garden");
        String garden = vertex(token, projectId, "beds");
        JSONObject body = new JSONObject().fluentPut("list", new JSONArray().fluentAdd(new JSONObject().fluentPut("org", projectId).fluentPut("name", "roses")))
                .fluentPut("parent", new JSONObject().fluentPut("id", garden).fluentPut("org", projectId));
        String roses = post("api/vertex/v1/addVertexList", token, body).getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("id");
        signIn("13900001901");
        openProject("Garden");

        VertexWrapperEntity entity = wrapper(garden, projectId, driver.backend.users.byPhone("13900001901").uid, "beds");
        entity.childIdList = new java.util.ArrayList<>(java.util.List.of(roses));
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/vertex/subitem/display")
                .withSerializable("data_vertex_wrapper_entity", entity)
                .withString("data_org", projectId)
                .navigation(driver.current());
        driver.settle();
        assertTrue(tree(), waitUntil(() -> shows("roses")));

        tapText("roses");
        driver.step("tap:tv_complete");
        waitUntil(() -> String.valueOf(backendData(token, garden)).contains(roses));

        assertTrue(tree(), String.valueOf(backendData(token, garden)).contains(roses));
    }

    private String backendData(String token, String id) {
        try {
            return vertexOnBackend(token, id).getString("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
