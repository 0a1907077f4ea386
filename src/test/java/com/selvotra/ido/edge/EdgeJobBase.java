package com.selvotra.ido.edge;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvotra.ido.AppDriver;
import com.selvotra.ido.main.MainJobSupport;
import com.selvotra.ido.vertex.VertexJobBase;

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
    protected java.util.List<String> children(String token, String id) {
        try {
            return JSONArray.parseArray(stored(token, id).getJSONArray("children").toJSONString(), String.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in, then opens the project from the main screen as a person does. */
    protected void openProject(String phone, String projectName) throws Exception {
        signIn(phone);
        if (!waitUntil(() -> shows(projectName))) {
            throw new AssertionError("main screen does not show " + projectName + ":\n" + AppDriver.dump(root()));
        }
        // the project's row of the projects page (other pages may name the project too)
        layout();
        View v = findShown(driver.find("main_common_list"), projectName);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("no row of " + projectName + ":\n" + AppDriver.dump(root()));
        }
        v.performClick();
        driver.settle();
        if (!waitUntil(() -> "ProjectDetailActivity".equals(screen()))) {
            throw new AssertionError("no project detail, on " + screen() + ":\n" + AppDriver.dump(root()));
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

    /** From the valid edges, the search bar opens the edge search of the same space. */
    protected void openEdgeSearch() throws Exception {
        click("edge_valid_display_search_container");
        if (!waitUntil(() -> "EvtaTiaSearchActivity".equals(screen()))) {
            throw new AssertionError("no edge search, on " + screen());
        }
    }

    /** Opens the edge search of the project, searches the keyword and picks the row's edge for appending. */
    protected void openForAppending(String phone, String project, String keyword, String row) throws Exception {
        openProject(phone, project);
        openValidEdges();
        openEdgeSearch();
        type("et_search_keyword", keyword);
        if (!waitUntil(() -> shows(row))) {
            throw new AssertionError("no row " + row);
        }
        inRow(rowWithText(row), "item_edge_valid_search_result_add_icon").performClick();
        driver.settle();
    }

    /** The other user of the phone asks, the user of phone confirms: they are contacts. */
    protected void makeContacts(String phone, String otherPhone) throws Exception {
        String token = token(phone);
        String otherToken = token(otherPhone);
        post(otherToken, "api/addressbook/v1/add", new JSONObject().fluentPut("contact", phone));
        backend.Users.User me = backend().users.byPhone(phone);
        for (JSONObject n : backend().notifications.of(me)) {
            if ("ADDRESS_REQUEST".equals(n.getString("type")) && "NONE".equals(n.getString("ack"))) {
                post(token, "api/notify/v1/ack", new JSONObject().fluentPut("pushId", n.getString("id")).fluentPut("ack", "CONFIRM"));
            }
        }
    }

    protected String uid(String phone) {
        return backend().users.byPhone(phone).uid;
    }

    /** Opens the mine page of the drawer and its settings. */
    protected void openSettings() throws Exception {
        driver.step("tap:main_manage");
        waitFor(500);
        RecyclerView mine = (RecyclerView) driver.find("mine_item_list");
        layout();
        mine.findViewHolderForAdapterPosition(1).itemView.performClick();
        driver.settle();
        if (!waitUntil(() -> "SettingsActivity".equals(screen()))) {
            throw new AssertionError("no settings, on " + screen());
        }
    }

    /** Taps the view inner inside the view outer (rows made of a shared layout). */
    protected void clickInside(String outer, String inner) throws Exception {
        View o = driver.find(outer);
        View v = o.findViewById(driver.current().getResources().getIdentifier(inner, "id", driver.current().getPackageName()));
        v.performClick();
        driver.settle();
    }

    /**
     * From the project's detail (or its edges) to the batch screen of a vertex's edges: the chain
     * icon, the more icon of the vertex's row, Batch.
     */
    protected void openBatch(String name) throws Exception {
        if (!"EvtaTiaDisplayActivity".equals(screen())) {
            click("iv_chain_container");
        }
        if (!waitUntil(() -> "EvtaTiaDisplayActivity".equals(screen()) && rowWithText(name) != null)) {
            throw new AssertionError("no edge " + name + ":\n" + dump());
        }
        inRow(rowWithText(name), "item_edge_valid_display_more_icon").performClick();
        driver.settle();
        VertexJobBase.menuItem(driver, "Batch");
        if (!waitUntil(() -> "LorsaLinOperationActivity".equals(screen()))) {
            throw new AssertionError("no batch screen, on " + screen());
        }
    }

    /** Taps a view of the batch screen's shared icon-and-text buttons (copy, move, remove). */
    protected void clickOperation(String idName) throws Exception {
        com.selvotra.awesome.view.widget.textview.AwesomeVerticalIconTextView v =
                (com.selvotra.awesome.view.widget.textview.AwesomeVerticalIconTextView) driver.find(idName);
        v.rootLayout.performClick();
        driver.settle();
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

    /** The row (a direct child of a list) that shows the text, or null. */
    protected View rowWithText(String text) {
        layout();
        View v = findShown(root(), text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    private static View findShown(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findShown(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected View inRow(View row, String idName) {
        return row.findViewById(row.getResources().getIdentifier(idName, "id", driver.current().getPackageName()));
    }

    protected String dump() {
        layout();
        return screen() + "\n" + AppDriver.dump(root());
    }
}
