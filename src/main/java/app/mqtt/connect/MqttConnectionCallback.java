/*
 * Paho calls this listener when the async action it is registered on finishes. onSuccess writes
 * the MqttEventClient's public state. It then resubscribes, drains queued events and notifies
 * status, in that order. onFailure hands the error to the client's connection-loss handling.
 */
package app.mqtt.connect;

import com.selvotra.sdk.event.type.ConnectionState;

import org.eclipse.paho.client.mqttv3.MqttException;

import app.mqtt.topic.TopicSubscription;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;

/**
 * Callback that reacts to connection results: onSuccess marks the client connected and restores its
 * state, onFailure reports the failure.
 */
public class MqttConnectionCallback implements IMqttActionListener {

    /**
     * The client whose public fields this callback reads and writes: connectionState,
     * reconnectAttempts, eventSubscriptions, pendingEvents and mqttClient.
     */
    public final MqttEventClient client;

    public MqttConnectionCallback(MqttEventClient client) {
        this.client = client;
    }

    // on connect: resubscribe every registered topic
    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        client.connectionState = ConnectionState.Connected;
        // A successful connect resets the retry counter to 0.
        client.reconnectAttempts = 0;
        for (TopicSubscription subscription : client.eventSubscriptions.values()) {
            // mqttClient is read again for each subscription; while it is null, that subscription
            // is skipped.
            MqttAsyncClient mqttClient = client.mqttClient;
            if (mqttClient != null) {
                try {
                    // client.userId is passed as the prefix, so the topic is built from userId,
                    // the device id and the optional suffix.
                    String topicPath = subscription.topicPath.buildTopic(client.userId);
                    int qos = subscription.options.qos.asInt();
                    // Passing null context and null listener means a later asynchronous subscribe
                    // failure is not seen here. Only an immediate MqttException is caught, and the
                    // loop moves on to the next topic.
                    mqttClient.subscribe(new String[]{topicPath}, new int[]{qos}, null, null);
                } catch (MqttException e) {
                    // ignored
                }
            }
        }

        // Queued events are drained only after the resubscribe calls have been issued.
        if (client.pendingEvents.size() > 0) {
            client.drainPendingEvents();
        }

        client.notifyStatus(null);
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        // The Throwable from Paho is passed on unchanged.
        client.onConnectionLost(exception);
    }
}
