package com.selvotra.ido.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import app.cache.disk.CacheManager;
import app.event.TargetInfo;
import backend.Users;

/**
 * Job: a change made on the server by another user (a contact removed, a group updated, a
 * notification, a share) arrives over MQTT and reaches the app's handler for it.
 */
public class MqttEventsJobTest extends BackgroundJobBase {

    /** Signs in through the app and waits until its event client subscribed to the user's topics. */
    private Users.User signInAndSubscribe(String phone) throws Exception {
        Users.User me = loginAs(phone);
        listen();
        String topicUid = me.uid.replaceAll("#", "_");
        assertTrue("subscriptions: " + driver.backend.broker.subscriptions(),
                await(20000, () -> subscribed("/NOTIFY/" + topicUid) && subscribed("/ADDRESS/REMOVE/" + topicUid)
                        && subscribed("/GROUP/" + topicUid + "/#") && subscribed("/SHARE/" + topicUid + "/#")));
        return me;
    }

    @Test
    public void notificationShows() throws Exception {
        String otherToken = otherUser("13800001101");
        Users.User me = signInAndSubscribe("13800001102");
        long before = CacheManager.getInstance().getNotificationVersion();

        post("api/addressbook/v1/add", otherToken, "{\"uid\":\"" + me.uid + "\",\"verificationInfo\":\"Hi\"}");
        // The NOTIFY event makes the app fetch the notifications since its version and store them.
        assertTrue(await(10000, () -> CacheManager.getInstance().getNotificationVersion() > before));

        openMineItem(0);
        assertEquals("NotificationCenterActivity", screen());
        assertTrue(rows("notification_list") > 0);
    }

    @Test
    public void contactRemovedArrives() throws Exception {
        String otherToken = otherUser("13800001201");
        Users.User other = driver.backend.users.byPhone("13800001201");
        Users.User me = signInAndSubscribe("13800001202");
        becomeContacts(otherToken, me);

        post("api/addressbook/v1/delete", otherToken, "{\"uid\":\"" + me.uid + "\"}");
        // AddressRemoveHandler tells the address book screens which contact went away.
        assertTrue(await(10000, () -> posted.find(82176, 81928) != null));
        assertEquals(other.uid, posted.find(82176, 81928).data);
    }

    @Test
    public void groupUpdateArrives() throws Exception {
        String otherToken = otherUser("13800001301");
        Users.User me = signInAndSubscribe("13800001302");
        becomeContacts(otherToken, me);
        JSONObject project = entity("api/group/v1/addProject", otherToken,
                "{\"name\":\"Plan\",\"memberIds\":[\"" + me.uid + "\"]}");
        String gid = project.getString("id");
        // added to the project: ADD
        assertTrue(await(10000, () -> posted.find(160000, 159874) != null));

        entity("api/group/v1/updateProjectName", otherToken, "{\"id\":\"" + gid + "\",\"name\":\"Plan B\"}");
        // renamed: UPDATE, with the event's data for the project screens
        assertTrue(await(10000, () -> posted.find(160000, 159842) != null));
        TargetInfo update = posted.find(160000, 159842);
        assertTrue(update.data, update.data.contains(gid));
    }

    @Test
    public void shareUpdateArrives() throws Exception {
        String otherToken = otherUser("13800001401");
        Users.User me = signInAndSubscribe("13800001402");
        becomeContacts(otherToken, me);
        JSONObject vertex = entity("api/vertex/v1/addVertex", otherToken, "{\"name\":\"Shared note\"}");
        String vid = vertex.getString("id");
        post("api/vertex_share/v1/add", otherToken, "{\"vertexIds\":[\"" + vid + "\"],\"donees\":[\"" + me.uid + "\"]}");

        entity("api/vertex/v1/updateVertex", otherToken, "{\"id\":\"" + vid + "\",\"name\":\"Shared note 2\"}");
        // ShareHandler marks the vertex as updated and tells the screens.
        assertTrue(await(10000, () -> posted.find(86272, 86019) != null));
        assertTrue(posted.find(86272, 86019).data.contains(vid));
        assertTrue(await(5000, () -> CacheManager.getInstance().vertexUpdateMap != null
                && CacheManager.getInstance().vertexUpdateMap.containsKey(vid)));
        assertNotNull(CacheManager.getInstance().vertexUpdateMap.get(vid));
    }
}
