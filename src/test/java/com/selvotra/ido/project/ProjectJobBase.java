package com.selvotra.ido.project;

import static org.robolectric.Shadows.shadowOf;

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

import backend.Users;

/**
 * Shared steps of the project jobs: the app is started from its launcher and signed in through its
 * own login screens; other users and contacts are made on the backend as those users would.
 */
public abstract class ProjectJobBase extends JobTest {

    /** Starts the app and signs in through its own screens (AppDriver.signIn). */
    protected Users.User loginAs(String phone) throws Exception {
        driver.signIn(phone);
        wait(1000);
        return driver.backend.users.byPhone(phone);
    }

    /** Signs another user up and returns its token. */
    protected String otherUser(String phone) {
        return driver.backend.users.signIn("86", phone);
    }

    /** Makes the two users contacts: the other one asks, the first one confirms. */
    protected void contacts(String phone, String otherPhone) throws Exception {
        String token = otherUser(phone);
        String otherToken = otherUser(otherPhone);
        Users.User me = driver.backend.users.byPhone(phone);
        post("api/addressbook/v1/add", otherToken, new JSONObject().fluentPut("uid", me.uid));
        for (JSONObject n : driver.backend.notifications.of(me)) {
            if ("ADDRESS_REQUEST".equals(n.getString("type")) && "NONE".equals(n.getString("ack"))) {
                post("api/notify/v1/ack", token, new JSONObject().fluentPut("pushId", n.getString("id")).fluentPut("ack", "CONFIRM"));
            }
        }
    }

    /** A project made on the backend by the user of token with the given members; its id. */
    protected String project(String token, String name, String... memberUids) throws Exception {
        JSONObject body = new JSONObject().fluentPut("name", name).fluentPut("memberIds", new JSONArray().fluentAddAll(java.util.Arrays.asList(memberUids)));
        JSONObject reply = post("api/group/v1/addProject", token, body);
        return reply.getJSONObject("data").getJSONObject("entity").getString("id");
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

    /** The projects the user of the phone is a member of, as the backend lists them. */
    protected JSONArray groups(String phone) throws Exception {
        JSONObject reply = post("api/group/v1/listGroup", otherUser(phone), new JSONObject());
        return reply.getJSONObject("data").getJSONArray("list");
    }

    /** The project with the name among the projects of the user of the phone, or null. */
    protected JSONObject groupNamed(String phone, String name) throws Exception {
        JSONArray list = groups(phone);
        for (int i = 0; i < list.size(); i++) {
            if (name.equals(list.getJSONObject(i).getString("name"))) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    protected static int memberCount(JSONObject group) {
        return group.getJSONArray("members").size();
    }

    /** Waits in real time until the app's event client listens to the user's project (GROUP) events. */
    protected void awaitGroupEvents(Users.User me) throws Exception {
        String topic = "/GROUP/" + me.uid.replaceAll("#", "_");
        for (int i = 0; i < 100 && driver.backend.broker.subscriptions().stream().noneMatch(s -> s.contains(topic)); i++) {
            driver.step("wait:100");
        }
    }

    /** Lets the click throttles and the delayed steps run. */
    protected void wait(int ms) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        driver.settle();
    }

    /** Taps the nearest clickable view around a text (a list row rather than its label). */
    protected void tapText(String text) throws Exception {
        View v = driver.find(text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new IllegalArgumentException("nothing to tap with text " + text + " on " + screen());
        }
        click(v);
    }

}
