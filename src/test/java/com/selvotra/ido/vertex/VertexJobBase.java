package com.selvotra.ido.vertex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvotra.ido.AppDriver;
import com.selvotra.ido.JobTest;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;

/**
 * Shared steps of the vertex, share and follow jobs: data is made on the backend as its users would,
 * then the app is started from its launcher and signed in through its own screens (AppDriver.signIn).
 */
public abstract class VertexJobBase extends JobTest {

    /** Signs the user of the phone up on the backend and returns its token. */
    protected String token(String phone) {
        return driver.backend.users.signIn("+86", phone);
    }

    /** A project made on the backend by the user of token; its id. */
    protected String project(String token, String name, String... memberUids) throws Exception {
        JSONObject body = new JSONObject().fluentPut("name", name).fluentPut("memberIds", new JSONArray().fluentAddAll(java.util.Arrays.asList(memberUids)));
        return post("api/group/v1/addProject", token, body).getJSONObject("data").getJSONObject("entity").getString("id");
    }

    /** A vertex made on the backend in the org; its id. */
    protected String vertex(String token, String org, String name) throws Exception {
        JSONObject body = new JSONObject().fluentPut("org", org).fluentPut("name", name);
        return post("api/vertex/v1/addVertex", token, body).getJSONObject("data").getJSONObject("entity").getString("id");
    }

    /** Taps a project of the main screen and waits for its detail page. */
    protected void openProject(String name) throws Exception {
        tapText(name);
        if (!waitUntil(() -> "ProjectDetailActivity".equals(screen()))) {
            throw new AssertionError("project " + name + " did not open:\n" + tree());
        }
        wait(500);
    }

    /** The vertex as the backend holds it, read as the user of token. */
    protected JSONObject vertexOnBackend(String token, String id) throws Exception {
        JSONObject body = new JSONObject().fluentPut("idList", new JSONArray().fluentAdd(id));
        JSONArray list = post("api/vertex/v1/listVertex", token, body).getJSONObject("data").getJSONArray("list");
        return list.isEmpty() ? null : list.getJSONObject(0);
    }

    /** A vertex with children (an edge, as the project's edges list it) made on the backend in the org; its id. */
    protected String edge(String token, String org, String name, String... children) throws Exception {
        JSONObject body = new JSONObject().fluentPut("org", org).fluentPut("name", name)
                .fluentPut("children", new JSONArray().fluentAddAll(java.util.Arrays.asList(children)));
        return post("api/vertex/v1/addVertex", token, body).getJSONObject("data").getJSONObject("entity").getString("id");
    }

    /** Signs in, opens the project from the main screen and, with the chain icon of its toolbar, its edges. */
    protected void openEdges(String phone, String projectName) throws Exception {
        signIn(phone);
        openProject(projectName);
        driver.step("tap:iv_chain_container");
        if (!waitUntil(() -> "EvtaTiaDisplayActivity".equals(screen()))) {
            throw new AssertionError("no edges of " + projectName + ":\n" + tree());
        }
    }

    /** From the main screen to the detail page of a vertex of the project's edges: a finger on its name. */
    protected void openDetail(String phone, String projectName, String vertexName) throws Exception {
        openEdges(phone, projectName);
        driver.step("word:" + vertexName);
        if (!waitUntil(() -> "VertexDetailActivity".equals(screen()) && shows("Remark"))) {
            throw new AssertionError("no detail of " + vertexName + ":\n" + tree());
        }
    }

    /** The more icon of the list row that names the vertex: its menu. */
    protected void moreOf(String vertexName) throws Exception {
        waitUntil(() -> shows(vertexName));
        View v = driver.find(vertexName);
        View more = null;
        for (; more == null && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            more = v.findViewById(id("item_edge_valid_display_more_icon"));
        }
        click(more);
    }

    /** An item of the bottom menu on top (its icon takes the tap). */
    public static void menuItem(AppDriver driver, String label) throws Exception {
        for (int i = 0; i < 50 && driver.find(label) == null; i++) {
            driver.step("wait:200");
        }
        View item = driver.find(label);
        if (item == null) {
            throw new AssertionError("no menu item " + label + " on " + driver.current());
        }
        item = (View) item.getParent();
        item.findViewById(item.getResources().getIdentifier("item_bottom_menu_operation_icon", "id", driver.current().getPackageName())).performClick();
        driver.settle();
    }

    /** An item of the popup menu that shows (on any of its pages). */
    public static void popupItem(AppDriver driver, String label) throws Exception {
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = popup == null ? null : AppDriver.textView(popup.getContentView(), label, false);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("no popup item " + label);
        }
        v.performClick();
        driver.settle();
    }

    /** The vertex as the pages receive it (owner and creator alike; null when the page needs neither). */
    protected com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity wrapper(String id, String org, String owner, String name) {
        com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity entity =
                new com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity();
        entity.id = id;
        entity.org = org;
        entity.owner = owner;
        entity.creator = owner;
        entity.name = name;
        return entity;
    }

    /** A call to the backend as a user (the app's JSON form: {"body": {...}}). */
    protected JSONObject post(String path, String token, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(driver.backend.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(new JSONObject().fluentPut("body", body).toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        return JSONObject.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Starts the app from its launcher, signs in through the login screens and waits for the main screen. */
    protected void signIn(String phone) throws Exception {
        driver.signIn(phone);
        waitUntil(() -> "MainActivity".equals(screen()));
    }

    /** Lets time pass on the main looper and lets work on other threads (requests) finish. */
    protected void wait(int ms) throws Exception {
        for (int t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            driver.settle();
        }
    }

    /** Waits (up to about 10 s) until the check holds. */
    protected boolean waitUntil(java.util.function.BooleanSupplier check) throws Exception {
        for (int i = 0; i < 50 && !check.getAsBoolean(); i++) {
            wait(200);
        }
        return check.getAsBoolean();
    }

    /** Lays the current screen out at the screen size, so lists bind their rows. */
    protected void layout() {
        View root = driver.current().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** Whether the screen (or the dialog on top) shows the text. */
    protected boolean shows(String text) {
        if (driver.current() == null) {
            return false;
        }
        layout();
        return driver.find(text) != null;
    }

    /** Taps the nearest clickable view around a text (a list row rather than its label). */
    protected void tapText(String text) throws Exception {
        waitUntil(() -> shows(text));
        View v = driver.find(text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new IllegalArgumentException("nothing to tap with text " + text + " on " + screen() + "\n" + tree());
        }
        click(v);
    }

    /** The view tree of the screen (and dialog) on top, for failure messages. */
    protected String tree() {
        Dialog d = ShadowDialog.getLatestDialog();
        String dialog = d != null && d.isShowing() ? AppDriver.dump(d.getWindow().getDecorView()) : "";
        return AppDriver.dump(driver.current().getWindow().getDecorView()) + dialog;
    }
}
