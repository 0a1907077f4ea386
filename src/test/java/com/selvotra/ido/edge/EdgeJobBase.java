package com.selvotra.ido.edge;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvotra.ido.AppDriver;
import com.selvotra.ido.main.MainJobSupport;

/**
 * Shared steps of the edge jobs: data made on the backend as its users would make it, the sign-in
 * from the launcher, and the way the app itself leads from the main screen to a project's detail
 * and on to the edge screens.
 */
public abstract class EdgeJobBase extends MainJobSupport {

    /** A vertex of the space org with the given children (ids); returns its id. */
    protected String vertex(String token, String org, String name, String... children) throws Exception {
        return addVertex(token, org, name, children);
    }

    /** The vertex as the backend holds it now, asked as the user of the token. */
    protected JSONObject stored(String token, String id) throws Exception {
        return post(token, "api/vertex/v1/getEdge", new JSONObject().fluentPut("id", id))
                .getJSONObject("data").getJSONObject("entity");
    }

    /** The child ids of a vertex as the backend holds them now. */
    protected java.util.List<String> children(String token, String id) throws Exception {
        return JSONArray.parseArray(stored(token, id).getJSONArray("children").toJSONString(), String.class);
    }

    /** Signs in, then opens the project from the main screen as a person does. */
    protected void openProject(String phone, String projectName) throws Exception {
        signIn(phone);
        if (!waitUntil(() -> shows(projectName))) {
            throw new AssertionError("main screen does not show " + projectName + ":\n" + AppDriver.dump(root()));
        }
        tapText(projectName);
        if (!waitUntil(() -> "ProjectDetailActivity".equals(screen()))) {
            throw new AssertionError("no project detail, on " + screen());
        }
    }

    /** From a project's detail, the chain icon of its toolbar opens the project's valid edges. */
    protected void openValidEdges() throws Exception {
        click("iv_chain_container");
        if (!waitUntil(() -> "EvtaTiaDisplayActivity".equals(screen()))) {
            throw new AssertionError("no valid edge screen, on " + screen());
        }
        waitUntil(() -> shows("Alpha"));
    }

    protected void click(String idName) throws Exception {
        View v = driver.find(idName);
        if (v == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + screen());
        }
        v.performClick();
        driver.settle();
    }

    protected void type(String idName, String text) throws Exception {
        driver.step("type:" + idName + "=" + text);
    }

    /** The list's row views, laid out at the screen size. */
    protected View row(String listId, int position) {
        layout();
        RecyclerView list = (RecyclerView) driver.find(listId);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected String dump() {
        layout();
        return screen() + "\n" + AppDriver.dump(root());
    }
}
