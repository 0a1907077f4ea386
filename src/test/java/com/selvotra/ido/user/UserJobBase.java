package com.selvotra.ido.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.ido.AppDriver;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Users;

/**
 * Shared steps of the user-module jobs: the app is started from its launcher and signed in through
 * its own login screens; the jobs then go on from the mine page (in the main screen's drawer).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class UserJobBase {

    protected final AppDriver driver = new AppDriver();

    @Before
    public void startBackend() {
        driver.startBackend();
    }

    @After
    public void stop() {
        driver.close();
    }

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

    protected int id(String name) {
        Activity a = driver.current();
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    /** A view inside another one, by id name. */
    protected View inside(String outer, String inner) {
        return driver.find(outer).findViewById(id(inner));
    }

    protected void click(View v) throws Exception {
        v.performClick();
        driver.settle();
    }

    /** The row at a position of a list (laid out first). */
    protected View row(String listId, int position) {
        RecyclerView list = (RecyclerView) driver.find(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected int rows(String listId) {
        RecyclerView list = (RecyclerView) driver.find(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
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

    protected String screen() {
        return driver.current() == null ? null : driver.current().getClass().getSimpleName();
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
