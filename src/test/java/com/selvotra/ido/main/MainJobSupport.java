package com.selvotra.ido.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.ido.JobTest;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import backend.Backend;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Config;

/**
 * Shared steps of the main screen jobs: data made on the backend as the user, the sign-in from the
 * app's launcher through its own login screens, and looks at the lists of the main screen.
 */
public abstract class MainJobSupport extends JobTest {

    /** A POST to the backend as the user of the token (the app's JSON form: {"body": {...}}). */
    protected JSONObject post(String token, String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(driver.backend.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(new JSONObject().fluentPut("body", body).toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JSONObject.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The token of the user of the phone (made on first use). */
    protected String token(String phone) {
        return driver.backend.users.signIn("86", phone);
    }

    /** A project of the user; returns its id. */
    protected String addProject(String token, String name) throws Exception {
        JSONObject reply = post(token, "api/group/v1/addProject", new JSONObject().fluentPut("name", name));
        return reply.getJSONObject("data").getJSONObject("entity").getString("id");
    }

    /** A vertex of the user in the space org (null: the user's own space); returns its id. */
    protected String addVertex(String token, String org, String name, String... children) throws Exception {
        JSONObject body = new JSONObject().fluentPut("name", name);
        if (org != null) {
            body.put("org", org);
        }
        if (children.length > 0) {
            body.put("children", JSONArray.parseArray(JSONArray.toJSONString(children)));
        }
        JSONObject reply = post(token, "api/vertex/v1/addVertex", body);
        return reply.getJSONObject("data").getJSONObject("entity").getString("id");
    }

    /** The user follows the vertex. */
    protected void follow(String token, String vertexId) throws Exception {
        JSONArray ids = new JSONArray();
        ids.add(vertexId);
        post(token, "api/vertex_follow/v1/add", new JSONObject().fluentPut("vertexIds", ids));
    }

    /** Starts the app from its launcher and signs in with the phone through the login screens. */
    protected Activity signIn(String phone) throws Exception {
        driver.signIn(phone);
        waitUntil(() -> isMain(driver.current()));
        return driver.current();
    }

    static boolean isMain(Activity a) {
        return a != null && a.getClass().getSimpleName().equals("MainActivity");
    }

    /** Lets time pass on the main looper and lets work on other threads (requests) finish. */
    protected void waitFor(int ms) throws Exception {
        for (int t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            driver.settle();
        }
    }

    /** Waits (up to about 10 s) until the check holds. */
    protected boolean waitUntil(java.util.function.BooleanSupplier check) throws Exception {
        for (int i = 0; i < 50; i++) {
            if (check.getAsBoolean()) {
                return true;
            }
            waitFor(200);
        }
        return check.getAsBoolean();
    }

    protected View root() {
        return driver.current().getWindow().getDecorView();
    }

    /** Lays the current screen out at the screen size, so lists bind their rows. */
    protected void layout() {
        View root = root();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** Lets time pass frame by frame, drawing the screen, so animations (the drawer) run as on a device. */
    protected void frames(int ms) {
        layout();
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        for (int t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root().draw(canvas);
        }
    }

    /** The texts of the shown text views under the view, in order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Whether a shown text view of the current screen holds the text. */
    protected boolean shows(String text) {
        layout();
        for (String t : texts(root())) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the nearest clickable view around the shown text (a list row, not its label). */
    protected void tapText(String text) throws Exception {
        layout();
        View v = find(root(), text);
        if (v == null) {
            throw new IllegalArgumentException("no view with text " + text + " on " + driver.current());
        }
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new IllegalArgumentException("nothing clickable around " + text);
        }
        v.performClick();
        driver.settle();
    }

    private static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pulls the list under the refresh layout down with a finger, as a person refreshes. */
    protected void pullToRefresh(View refreshLayout) throws Exception {
        layout();
        long t = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 40; y <= 800; y += 40) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, 800, 0));
        driver.settle();
    }

    /** A finger across the middle of the view from x to x (view coordinates; the same x: a tap). */
    protected void drag(View v, float fromX, float toX) throws Exception {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + fromX, y, 0));
        for (int i = 1; i <= 10; i++) {
            root().dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * i, MotionEvent.ACTION_MOVE, at[0] + fromX + (toX - fromX) * i / 10, y, 0));
        }
        root().dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, at[0] + toX, y, 0));
        driver.settle();
    }

    /** The rows an adapter of a list holds. */
    protected static int rows(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    protected Backend backend() {
        return driver.backend;
    }
}
