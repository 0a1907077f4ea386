package com.selvotra.ido.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvotra.ido.AppDriver;

import backend.Users;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home screen (HomeActivity) has no menu entry and nothing in the app calls its opener: it is reached only
 * by its route /home/root. The jobs sign in through the app's own screens, then open that route with ARouter
 * from the screen the sign-in left on top, and use the home screen as a person would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class HomeJobBase {

    protected final AppDriver driver = new AppDriver();

    @After
    public void stop() {
        driver.close();
    }

    /** Signs in with the phone through the login screens, then opens /home/root. */
    protected Activity openHome(String phone) throws Exception {
        driver.signIn(phone);
        ARouter.getInstance().build("/home/root").navigation(driver.current());
        waitUntil(() -> "HomeActivity".equals(screen()));
        waitFor(1500);
        return driver.current();
    }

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

    protected String token(String phone) {
        return driver.backend.users.signIn("86", phone);
    }

    /** A vertex of the user with the given children; returns its id. */
    protected String addVertex(String token, String name, String... children) throws Exception {
        JSONObject body = new JSONObject().fluentPut("name", name);
        if (children.length > 0) {
            body.put("children", JSONArray.parseArray(JSONArray.toJSONString(children)));
        }
        return post(token, "api/vertex/v1/addVertex", body).getJSONObject("data").getJSONObject("entity").getString("id");
    }

    /** b asks a for contact and a accepts: each is in the other's address book. */
    protected void makeContacts(String phoneA, String phoneB) throws Exception {
        String tokenA = token(phoneA);
        post(token(phoneB), "api/addressbook/v1/add", new JSONObject().fluentPut("contact", phoneA));
        Users.User a = driver.backend.users.byPhone(phoneA);
        for (JSONObject n : driver.backend.notifications.of(a)) {
            if ("ADDRESS_REQUEST".equals(n.getString("type")) && "NONE".equals(n.getString("ack"))) {
                post(tokenA, "api/notify/v1/ack",
                        new JSONObject().fluentPut("pushId", n.getString("id")).fluentPut("ack", "CONFIRM"));
            }
        }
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

    /** The Done key of the keyboard on the keyword input. */
    protected void pressDone() throws Exception {
        ((EditText) driver.find("et_keyword")).onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(2000);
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

    protected String screen() {
        return driver.current() == null ? null : driver.current().getClass().getSimpleName();
    }

    /** Lays the screen out at its size, so lists bind their rows. */
    protected void layout() {
        View root = driver.current().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** Whether a shown text view under the view (by id name) holds the text. */
    protected boolean shows(String idName, String text) {
        layout();
        View v = driver.find(idName);
        return v != null && find(v, text) != null;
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
}
