package com.selvotra.ido.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.ido.AppDriver;
import com.selvotra.ido.JobTest;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import backend.Users;

/**
 * Shared steps of the user-module jobs: the app is started from its launcher and signed in through
 * its own login screens; the jobs then go on from the mine page (in the main screen's drawer).
 */
public abstract class UserJobBase extends JobTest {

    /** Starts the app and signs in through its own screens (AppDriver.signIn). */
    protected Users.User loginAs(String phone) throws Exception {
        driver.signIn(phone);
        wait(500);
        return driver.backend.users.byPhone(phone);
    }

    /** Lets the click throttles (400 ms) and the delayed steps run. */
    protected void wait(int ms) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        driver.settle();
    }

    /** A view inside another one, by id name. */
    protected View inside(String outer, String inner) {
        return driver.find(outer).findViewById(id(inner));
    }

    protected String text(String idName) {
        return textOf(driver.find(idName));
    }

    /** What a text view shows (the app's own text views included). */
    protected static String textOf(View v) {
        if (v instanceof AwesomeAlignTextView) {
            return ((AwesomeAlignTextView) v).getText();
        }
        return ((TextView) v).getText().toString();
    }

    /** The mine page entry at a position: 0 notifications, 1 settings, 2 update, 3 about, 4 design. */
    protected void openMineItem(int position) throws Exception {
        click(row("mine_item_list", position));
    }

    /** A call to the backend as another user (the app's JSON form: {"body": {...}}). */
    protected String post(String path, String token, String bodyJson) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(driver.backend.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"body\":" + bodyJson + "}").getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Makes the two users contacts on the backend: the other one asks, the first one confirms. */
    protected void contacts(Users.User me, String otherPhone) throws Exception {
        String otherToken = otherUser(otherPhone);
        String myToken = driver.backend.users.signIn("86", me.phone);
        post("api/addressbook/v1/add", otherToken, "{\"uid\":\"" + me.uid + "\",\"verificationInfo\":\"Hi\"}");
        for (com.alibaba.fastjson.JSONObject n : driver.backend.notifications.of(me)) {
            if ("ADDRESS_REQUEST".equals(n.getString("type"))) {
                post("api/notify/v1/ack", myToken, "{\"pushId\":\"" + n.getString("id") + "\",\"ack\":\"CONFIRM\"}");
            }
        }
    }

    /** Signs another user up and returns its token. */
    protected String otherUser(String phone) {
        return driver.backend.users.signIn("86", phone);
    }

    protected static String dump(View root) {
        return AppDriver.dump(root);
    }

    protected static ViewGroup root(Activity a) {
        return (ViewGroup) a.getWindow().getDecorView();
    }

    protected static Resources res(Activity a) {
        return a.getResources();
    }
}
