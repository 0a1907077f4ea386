package app.mqtt.topic;

import com.selvotra.sdk.event.type.EventQos;

public class SubscribeOptions {
    public EventQos qos;
    public boolean retained;

    public String name;

    /**
     * Defaults to QoS 1 with retained off; name stays null.
     */
    public SubscribeOptions() {
        this.qos = EventQos.QOS1;
        this.retained = false;
    }
}
