/*
 * Decodes each pushed MQTT payload as UTF-8 JSON into a NotificationEventRawEntity using fastjson.
 * It then hands the entity to NotificationEventClient.dispatchMessage with isRemote set to true.
 */
package app.notification.event;

import com.selvotra.data.center.notification.model.entity.NotificationEventRawEntity;

import app.markers.extra.ListenerMarker;

import java.io.UnsupportedEncodingException;

public class NotificationMessageListener implements ListenerMarker {

    public final NotificationEventClient manager;

    public NotificationMessageListener(NotificationEventClient manager) {
        this.manager = manager;
    }

    public void onMessage(String topic, byte[] message) {
        String json = null;
        try {
            json = new String(message, "UTF-8");

            NotificationEventRawEntity receivedNotificationEvent = com.alibaba.fastjson.JSON.parseObject(json, NotificationEventRawEntity.class);

            NotificationEventClient.dispatchMessage(manager, receivedNotificationEvent, true);

        } catch (UnsupportedEncodingException e) {
            // Ignored
        } catch (Throwable e) {
            // Parse failures and handler errors, including the NullPointerException for an
            // unregistered event type, end up here. They are only printed and are not rethrown.
            e.printStackTrace();
        }
    }
}
