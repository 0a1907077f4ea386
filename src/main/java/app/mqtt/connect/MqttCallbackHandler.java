/*
 * Routes incoming MQTT messages for an MqttEventClient. Each arriving topic is compared with every
 * key of the client's eventSubscriptions map using '+' and '#' wildcard rules, and each matching
 * subscription's listener receives the raw payload. When that subscription's options carry a
 * userId and the payload is JSON with a numeric context.event_id, the id is reported through the
 * client's historyService on the client's executorService. A lost connection marks the client
 * Disconnected and tells its status listener.
 */
package app.mqtt.connect;

import com.selvotra.sdk.event.type.ConnectionState;

import app.notification.event.NotificationMessageListener;
import app.mqtt.topic.MqttTopicClient;
import app.mqtt.topic.TopicSubscription;
import app.event2.EventReporter;

import com.alibaba.fastjson.JSON;

import java.util.Map;
import java.util.Objects;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttCallbackHandler implements MqttCallback {
    public final MqttEventClient eventClient;

    public MqttCallbackHandler(MqttEventClient eventClient) {
        this.eventClient = eventClient;
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        byte[] payload = message.getPayload();
        String TAG = "message arrived eventTypeListeners.keySet(): " + eventClient.eventSubscriptions.keySet();

        // Every key is tested, so one message can reach several subscriptions whose filters
        // overlap, such as "dev/+/state" and "dev/#".
        for (String eventTopic : eventClient.eventSubscriptions.keySet()) {
            String[] topicParts = eventTopic.split("/");
            String[] messageParts = topic.split("/");

            boolean matched = false;

            // A filter with more levels than the topic is skipped here, which also keeps
            // messageParts[i] in range inside the loop.
            if (topicParts.length <= messageParts.length) {
                int i = 0;
                // Levels are compared one by one: '#' matches the rest of the topic at once, '+'
                // matches any single level, and any other level must be equal. For example,
                // "dev/+/state" against "dev/42/state" ends with i == 3 and equal lengths, so it
                // matches; against "dev/42/state/x" the lengths are 3 and 4, so it does not.
                for (; i < topicParts.length; i++) {
                    if ("#".equals(topicParts[i])) {
                        matched = true;
                        break;
                    }
                    if (!"+".equals(topicParts[i]) && !topicParts[i].equals(messageParts[i])) {
                        break;
                    }
                }
                // Without '#', the loop must reach the end and both sides must have the same
                // number of levels.
                if (i == topicParts.length && topicParts.length == messageParts.length) {
                    matched = true;
                }
            }
            if (matched) {
                // The entry can disappear between the key iteration and this lookup, for example
                // when doConnect clears the map, hence the null check.
                final TopicSubscription eventObject = eventClient.eventSubscriptions.get(eventTopic);
                TAG = "message arrived eventObject: " + eventObject;
                if (eventObject != null) {
                    if (eventObject.listener != null) {
                        ((NotificationMessageListener) eventObject.listener).onMessage(topic, payload);
                    }
                    if (eventObject.options.userId != null) {
                        String eventContent = new String(payload);
                        Map<String, Object> eventMap;
                        // A payload that is not a JSON object leaves eventMap null, so reporting
                        // is skipped instead of the callback failing.
                        try {
                            eventMap = JSON.parseObject(eventContent, Map.class);
                        } catch (RuntimeException e) {
                            eventMap = null;
                        }
                        TAG = "message arrived content=" + eventMap;
                        if (eventMap != null && eventMap.containsKey("context")) {
                            Map<String, Object> contextMap = (Map<String, Object>) eventMap.get("context");
                            TAG = "message arrived context=" + contextMap;
                            if (contextMap.containsKey("event_id")) {
                                final Number eventIdValue = (Number) contextMap.get("event_id");
                                TAG = "message arrived event_id=" + eventIdValue;
                                // The report runs on the client's thread pool so the MQTT callback
                                // thread does not wait for it.
                                eventClient.executorService.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((EventReporter) eventClient.historyService).reportEvent(eventObject.topicPath.deviceId,
                                                eventObject.topicPath.suffix,
                                                eventObject.options.userId,
                                                eventIdValue.longValue());
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        // The state is set before notifyStatus so the listener receives ConnectionLost together
        // with the cause.
        eventClient.connectionState= ConnectionState.Disconnected;
        eventClient.notifyStatus(cause);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken i) {
        Object userContext = i.getUserContext();
        if (userContext instanceof MqttTopicClient) {
            MqttTopicClient messageContext = (MqttTopicClient) userContext;
            Objects.requireNonNull(messageContext);
            Objects.requireNonNull(eventClient);
        }
    }
}
