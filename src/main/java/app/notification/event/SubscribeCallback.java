/*
 * Stores the pathPrefix, uid and skip flag that sendSubscription passes, in fields named topic,
 * message and retained. It declares no methods of its own.
 */
package app.notification.event;

import app.markers.extra.ObserverMarker;

public class SubscribeCallback implements ObserverMarker {

    public final NotificationEventClient manager;
    public final String topic;
    public final String message;
    public final boolean retained;

    public SubscribeCallback(NotificationEventClient manager, String topic, String message, boolean retained) {
        this.manager = manager;
        this.topic = topic;
        this.message = message;
        this.retained = retained;
    }

}
