/*
 * Builds an MQTT topic string from a caller-supplied prefix, a device id and an optional suffix.
 */
package app.mqtt.topic;

import app.util.text.StringHelper;

public class TopicPath {
    public String deviceId;
    public String suffix;

    public TopicPath(String deviceId, String suffix) {
        this.deviceId = deviceId;
        this.suffix = suffix;
    }

    /**
     * Starts a builder from prefix and "/" through StringHelper, then appends deviceId, "/" and
     * the suffix if it is set. Device "d7" with suffix "status" ends in "d7/status"; a null suffix
     * still leaves the trailing "d7/".
     */
    public String buildTopic(String prefix) {
        StringBuilder topic = StringHelper.newBuilderWithString(prefix, "/");

        topic.append(this.deviceId);
        topic.append("/");

        if (this.suffix != null) {
            topic.append(this.suffix);
        }

        return topic.toString();
    }
}
