package com.selvotra.ido.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Users;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.local.PushChannel;

/** Job: a notification pushed to the device opens the screen it names when tapped. */
public class PushJobTest extends BackgroundJobBase {

    /** The push the service sends for one of the user's notifications. */
    private static NotificationMessage push(JSONObject notification, int id) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = notification.getString("id");
        message.notificationId = id;
        message.notificationTitle = notification.getString("title");
        message.notificationContent = notification.getString("msg");
        message.notificationExtras = notification.getString("extras");
        return message;
    }

    @Test
    public void addressRequestOpensAck() throws Exception {
        String otherToken = otherUser("13800001501");
        Users.User me = loginAs("13800001502");
        post("api/addressbook/v1/add", otherToken, "{\"uid\":\"" + me.uid + "\",\"verificationInfo\":\"Hi\"}");
        NotificationMessage message = push(driver.backend.notifications.of(me).get(0), 7);

        assertTrue(PushChannel.openNotification(RuntimeEnvironment.getApplication(), message));
        wait(300);
        assertEquals("AddressBookAddAckActivity", screen());
    }

    @Test
    public void newContactOpensDetail() throws Exception {
        String otherToken = otherUser("13800001601");
        Users.User other = driver.backend.users.byPhone("13800001601");
        Users.User me = loginAs("13800001602");
        // the user asks, the other accepts: the user is told of the new contact
        String myToken = token(me);
        post("api/addressbook/v1/add", myToken, "{\"uid\":\"" + other.uid + "\",\"verificationInfo\":\"Hi\"}");
        JSONObject request = driver.backend.notifications.of(other).get(0);
        post("api/notify/v1/ack", otherToken, "{\"pushId\":\"" + request.getString("id")
                + "\",\"ack\":\"CONFIRM\",\"type\":\"ADDRESS_REQUEST\"}");
        NotificationMessage message = push(driver.backend.notifications.of(me).get(0), 8);

        PushChannel.openNotification(RuntimeEnvironment.getApplication(), message);
        wait(300);
        assertEquals("AddressBookDetailActivity", screen());
    }

    /**
     * A note shared by a contact (accepted elsewhere after the app signed in): its push opens the valid
     * edges of the user's own space, the note listed.
     */
    @Test
    public void sharePushOpensOwnSpaceEdges() throws Exception {
        String otherToken = otherUser("13800001701");
        Users.User me = loginAs("13800001702");
        becomeContacts(otherToken, me);
        String berries = entity("api/vertex/v1/addVertex", otherToken, "{\"name\":\"Berries\"}").getString("id");
        String id = entity("api/vertex/v1/addVertex", otherToken, "{\"name\":\"Juniper\",\"children\":[\"" + berries + "\"]}").getString("id");
        post("api/vertex_share/v1/add", otherToken, "{\"vertexIds\":[\"" + id + "\"],\"donees\":[\"" + me.uid + "\"]}");
        JSONObject share = null;
        for (JSONObject n : driver.backend.notifications.of(me)) {
            if ("NEW_SHARE".equals(n.getString("type"))) {
                share = n;
            }
        }

        PushChannel.openNotification(RuntimeEnvironment.getApplication(), push(share, 9));
        assertTrue(await(5000, () -> driver.find("edge_valid_display_list") != null));
        assertEquals("EvtaTiaDisplayActivity", screen());
        assertEquals("Personal", text("tv_title"));
        assertTrue(await(8000, () -> driver.find("Juniper") != null));
    }

    @Test
    public void removedShareOpensDetail() throws Exception {
        String otherToken = otherUser("13800001701");
        Users.User me = loginAs("13800001702");
        becomeContacts(otherToken, me);
        String vid = entity("api/vertex/v1/addVertex", otherToken, "{\"name\":\"Juniper\"}").getString("id");
        String share = "{\"vertexIds\":[\"" + vid + "\"],\"donees\":[\"" + me.uid + "\"]}";
        post("api/vertex_share/v1/add", otherToken, share);
        post("api/vertex_share/v1/delete", otherToken, share);
        JSONObject removed = null;
        for (JSONObject n : driver.backend.notifications.of(me)) {
            if ("REMOVE_SHARE".equals(n.getString("type"))) {
                removed = n;
            }
        }

        // the push of the stopped share, tapped, names the note it was about
        PushChannel.openNotification(RuntimeEnvironment.getApplication(), push(removed, 9));
        wait(300);
        assertEquals("NotificationDetailActivity", screen());
        assertEquals("\u201cJuniper\u201d", text("tv_notification_detail_content"));
    }

    /** A push without extras (no type), arriving and tapped, leaves the user where they are. */
    @Test
    public void untypedPushKeepsScreen() throws Exception {
        loginAs("13800001801");
        String before = screen();
        NotificationMessage message = new NotificationMessage();
        message.msgId = "plain-1";
        message.notificationId = 10;
        message.notificationTitle = "Hello";
        message.notificationContent = "Good morning";

        assertTrue(PushChannel.deliverNotification(RuntimeEnvironment.getApplication(), message));
        assertTrue(PushChannel.openNotification(RuntimeEnvironment.getApplication(), message));
        wait(300);
        assertEquals(before, screen());
    }
}
