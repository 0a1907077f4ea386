/*
 * Empty class with no fields or methods; instances carry no state.
 */
package app.mqtt.topic;

public class MqttTopicClient {
}
