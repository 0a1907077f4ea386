package app.mqtt.topic;

import com.selvotra.sdk.event.type.EventQos;

public class SubscribeOptions {
    public EventQos qos;
    public boolean fetchHistory;

    public String userId;

    /**
     * Defaults to QoS 1 with fetchHistory off; userId stays null.
     */
    public SubscribeOptions() {
        this.qos = EventQos.QOS1;
        this.fetchHistory = false;
    }
}
