package com.selvotra.ido.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvotra.ido.AppDriver;
import com.selvotra.ido.JobTest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The home screen (HomeActivity) has no menu entry and nothing in the app calls its opener: it is reached only
 * by its route /home/root. The jobs sign in through the app's own screens, then open that route with ARouter
 * from the screen the sign-in left on top, and use the home screen as a person would.
 */
public abstract class HomeJobBase extends JobTest {

    /** Signs in with the phone through the login screens, then opens /home/root. */
    protected Activity openHome(String phone) throws Exception {
        driver.signIn(phone);
        ARouter.getInstance().build("/home/root").navigation(driver.current());
        if (!waitUntil(() -> "HomeActivity".equals(screen()))) {
            throw new AssertionError("/home/root did not open; on top: " + screen());
        }
        waitFor(1500);
        return driver.current();
    }

    /** Types into the keyword input as a keyboard would (character by character). */
    protected void typeKeyword(String text) throws Exception {
        EditText et = (EditText) driver.find("et_keyword");
        et.requestFocus();
        for (char ch : text.toCharArray()) {
            int at = et.getSelectionStart() < 0 ? et.length() : et.getSelectionStart();
            et.getText().insert(at, String.valueOf(ch));
        }
        waitFor(1200);
    }

    /** The delete key of the keyboard: removes the character before the caret. */
    protected void backspace() throws Exception {
        EditText et = (EditText) driver.find("et_keyword");
        int at = et.getSelectionStart();
        et.getText().delete(at - 1, at);
        waitFor(300);
    }

    protected String keyword() {
        return ((EditText) driver.find("et_keyword")).getText().toString();
    }

    protected void waitFor(int ms) throws Exception {
        for (int t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            driver.settle();
        }
    }

    /** Waits (up to about 10 s) until the check holds. */
    protected boolean waitUntil(BooleanSupplier check) throws Exception {
        for (int i = 0; i < 50; i++) {
            if (check.getAsBoolean()) {
                return true;
            }
            waitFor(200);
        }
        return check.getAsBoolean();
    }

    /** Lays the screen out at its size, so lists bind their rows. */
    protected void layout() {
        View root = driver.current().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    protected static View find(View v, String text) {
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

    /** Taps the nearest clickable view around the shown text under the view (by id name). */
    protected void tapText(String idName, String text) throws Exception {
        layout();
        View v = find(driver.find(idName), text);
        if (v == null) {
            throw new IllegalArgumentException("no view with text " + text + " in " + idName);
        }
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new IllegalArgumentException("nothing clickable around " + text);
        }
        v.performClick();
        waitFor(1000);
    }

    protected String dump() {
        return AppDriver.dump(driver.current().getWindow().getDecorView());
    }

    /** A call to the backend as a user (the app's JSON form: {"body": {...}}); returns data.entity. */
    protected JSONObject post(String path, String token, String bodyJson) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(driver.backend.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"body\":" + bodyJson + "}").getBytes(StandardCharsets.UTF_8));
        }
        JSONObject data = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        return data == null ? null : data.getJSONObject("entity");
    }

    /** The names of the user's own notes on the backend (api/vertex/v1/incrementOwnerData from version 0). */
    protected List<String> notesOnServer(String phone) throws Exception {
        JSONObject entity = post("api/vertex/v1/incrementOwnerData", driver.backend.users.signIn("86", phone), "{\"version\":0}");
        List<String> names = new ArrayList<>();
        for (Object v : entity.getJSONArray("updated")) {
            names.add(((JSONObject) v).getString("name"));
        }
        return names;
    }
}
