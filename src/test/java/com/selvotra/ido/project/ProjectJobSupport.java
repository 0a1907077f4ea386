package com.selvotra.ido.project;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selvotra.ido.AppDriver;

import backend.Backend;
import backend.Users;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Shared steps of the project job tests: contacts made on the backend, the sign-in from the app's
 * start, and taps on list rows by their text.
 */
final class ProjectJobSupport {

    static final String ME = "13900000001";

    private ProjectJobSupport() {
    }

    /** A POST to the backend as the user of token, with the request body under "body". */
    static JSONObject post(Backend backend, String token, String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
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

    /** Makes the users of the two phones contacts of each other: b asks, a confirms. */
    static void makeContacts(Backend backend, String phoneA, String phoneB) throws Exception {
        String tokenA = backend.users.signIn("86", phoneA);
        String tokenB = backend.users.signIn("86", phoneB);
        post(backend, tokenB, "api/addressbook/v1/add", new JSONObject().fluentPut("contact", phoneA));
        Users.User a = backend.users.byPhone(phoneA);
        for (JSONObject n : backend.notifications.of(a)) {
            if ("ADDRESS_REQUEST".equals(n.getString("type")) && "NONE".equals(n.getString("ack"))) {
                post(backend, tokenA, "api/notify/v1/ack",
                        new JSONObject().fluentPut("pushId", n.getString("id")).fluentPut("ack", "CONFIRM"));
            }
        }
    }

    /** Starts the app and signs in with the phone through the login screens. */
    static Activity signIn(AppDriver driver, String phone) throws Exception {
        driver.launch();
        for (int i = 0; i < 30 && !isMain(driver.current()); i++) {
            Activity a = driver.current();
            String name = a.getClass().getSimpleName();
            if (driver.find("mobile_login_entrance") != null) {
                driver.step("tap:mobile_login_entrance");
            } else if (driver.find("et_mobile_num") != null) {
                driver.step("type:et_mobile_num=" + phone);
                driver.step("tap:mobile_login_next");
            } else if (driver.find("et_code") != null) {
                driver.step("type:et_code=" + driver.backend.lastCode(phone));
            } else {
                driver.step("wait:1000");
            }
            if (driver.current() == a && name.equals(driver.current().getClass().getSimpleName())) {
                driver.step("wait:500");
            }
        }
        return driver.current();
    }

    static boolean isMain(Activity a) {
        return a != null && a.getClass().getSimpleName().equals("MainActivity");
    }

    /** Taps the nearest clickable view that holds the text (a list row, not its label). */
    static void tapRow(AppDriver driver, String text) throws Exception {
        View v = driver.find(text);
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

    /** Whether some shown text view of the current screen holds the text. */
    static boolean shows(AppDriver driver, String text) {
        return find(driver.current().getWindow().getDecorView(), text);
    }

    private static boolean find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (find(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
