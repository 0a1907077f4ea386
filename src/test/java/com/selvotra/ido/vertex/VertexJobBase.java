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

    /**
     * Opens the detail page of a vertex of a project after the project itself was opened. The app
     * opens this page only from the home screen's vertex events, which no screen of the main flow
     * posts to, so it is opened through its route the way the app opens its pages.
     */
    protected void openDetail(String phone, String projectId, String projectName, String vertexId, String vertexName) throws Exception {
        signIn(phone);
        openProject(projectName);
        com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity entity =
                wrapper(vertexId, projectId, driver.backend.users.byPhone(phone).uid, vertexName);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/vertex/detail")
                .withSerializable("data_vertex_wrapper_entity", entity)
                .withString("data_org", projectId)
                .navigation(driver.current());
        driver.settle();
        waitUntil(() -> shows("Remark"));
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
