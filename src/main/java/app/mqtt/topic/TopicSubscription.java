/*
 * Groups a topic path, subscribe options and a listener. MqttConnectionCallback reads topicPath
 * and options.qos from each subscription to resubscribe after a connect.
 */
package app.mqtt.topic;

import app.markers.extra.ListenerMarker;

public class TopicSubscription {
    public TopicPath topicPath;
    public SubscribeOptions options;
    public ListenerMarker listener;

    public TopicSubscription(TopicPath topicPath, SubscribeOptions options, ListenerMarker listener) {
        this.topicPath = topicPath;
        this.options = options;
        this.listener = listener;
    }
}
