package com.selvotra.ido.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import app.notification.event.NotificationEventClient;
import app.notification.event.NotificationMessageListener;

/**
 * Rules of the event client's dispatch: a payload that is no JSON, or an event type no handler is
 * registered for, is dropped without reaching the MQTT client, and the next event is still handled.
 */
public class EventDispatchRulesTest extends BackgroundJobBase {

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void badEventsAreDroppedAndTheNextIsHandled() {
        listen();
        NotificationMessageListener listener = new NotificationMessageListener(NotificationEventClient.getInstance());

        listener.onMessage("ido.prod/ADDRESS/REMOVE/u", utf8("not json"));
        listener.onMessage("ido.prod/OTHER/u", utf8("{\"context\":{\"event_type\":\"OTHER\"},\"data\":\"{}\"}"));
        assertNull(posted.find(82176, 81928));

        listener.onMessage("ido.prod/ADDRESS/REMOVE/u",
                utf8("{\"context\":{\"event_type\":\"ADDRESS/REMOVE\"},\"data\":\"{\\\"addressId\\\":\\\"u7\\\"}\"}"));
        assertEquals("u7", posted.find(82176, 81928).data);
    }
}
