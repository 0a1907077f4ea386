package com.selvotra.ido.background;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selvotra.ido.HostApplication;
import com.selvotra.ido.user.UserJobBase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;

import app.event.TargetInfo;
import app.mqtt.connect.MqttEventClient;
import app.notification.event.NotificationEventClient;
import backend.Backend;
import backend.Users;

/**
 * Shared steps of the background jobs: besides the user jobs' sign-in, waiting in real time for
 * work done on other threads (the MQTT client, HTTP calls) while the main looper runs, and a
 * listener on the app's event bus.
 */
public abstract class BackgroundJobBase extends UserJobBase {

    /** Every TargetInfo the app posts on its event bus while the test runs. */
    public static class Posted {
        public final List<TargetInfo> events = new ArrayList<>();

        @Subscribe
        public void onEvent(TargetInfo event) {
            synchronized (events) {
                events.add(event);
            }
        }

        public TargetInfo find(int target, int type) {
            synchronized (events) {
                for (TargetInfo e : events) {
                    if (e.target == target && e.type == type) {
                        return e;
                    }
                }
            }
            return null;
        }
    }

    protected final Posted posted = new Posted();

    /**
     * Starts the backend before the application is created: the app reads the backend address
     * into static fields once.
     */
    @BeforeClass
    public static void startBackendFirst() {
        if (HostApplication.backend == null) {
            HostApplication.backend = Backend.start().quiet(true);
            System.setProperty("ido.backend.url", HostApplication.backend.url());
        }
    }

    /** Starts the app from its launcher and signs in through its own screens (AppDriver.signIn). */
    @Override
    protected Users.User loginAs(String phone) throws Exception {
        driver.signIn(phone);
        wait(500);
        return driver.backend.users.byPhone(phone);
    }

    /** A token of the user the app signed in (the app signs in with the area code "+86"). */
    protected String token(Users.User user) {
        return driver.backend.users.signIn("+86", user.phone);
    }

    /** The other user asks the user to become a contact; the user accepts on the server. */
    protected void becomeContacts(String otherToken, Users.User me) throws Exception {
        post("api/addressbook/v1/add", otherToken, "{\"uid\":\"" + me.uid + "\",\"verificationInfo\":\"Hi\"}");
        String myToken = token(me);
        JSONObject request = driver.backend.notifications.of(me).get(0);
        post("api/notify/v1/ack", myToken, "{\"pushId\":\"" + request.getString("id")
                + "\",\"ack\":\"CONFIRM\",\"type\":\"ADDRESS_REQUEST\"}");
    }

    protected void listen() {
        if (!EventBus.getDefault().isRegistered(posted)) {
            EventBus.getDefault().register(posted);
        }
    }

    /**
     * Closes the app's MQTT connection after each test: the application's onTerminate only resets
     * the client's flags, and every test starts the app (and its client) again in the same JVM.
     */
    @After
    public void closeEventClient() {
        Object client = NotificationEventClient.getInstance().client;
        if (client instanceof MqttEventClient && ((MqttEventClient) client).mqttClient != null) {
            ((MqttEventClient) client).userDisconnected = true;
            try {
                ((MqttEventClient) client).mqttClient.disconnectForcibly(0, 0);
                ((MqttEventClient) client).mqttClient.close();
            } catch (Exception e) {
                // already closed
            }
        }
    }

    @After
    public void stopListening() {
        if (EventBus.getDefault().isRegistered(posted)) {
            EventBus.getDefault().unregister(posted);
        }
    }

    /** Waits up to timeoutMs of real time for the condition, running the main looper and the screens. */
    protected boolean await(long timeoutMs, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            driver.settle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** Whether the app's event client subscribed to a topic filter containing the text. */
    protected boolean subscribed(String text) {
        for (String s : driver.backend.broker.subscriptions()) {
            if (s.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** A backend call answering data.entity, as JSON. */
    protected JSONObject entity(String path, String token, String bodyJson) throws Exception {
        JSONObject reply = JSON.parseObject(post(path, token, bodyJson));
        if (reply.getIntValue("code") != 200) {
            throw new AssertionError(path + " -> " + reply);
        }
        return reply.getJSONObject("data").getJSONObject("entity");
    }
}
