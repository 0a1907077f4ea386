/*
 * Holds one outgoing publish as queued data: event type, payload, QoS and the caller's callback
 * wrapper. There are no setters, so every field is fixed at construction.
 */
package com.selvotra.sdk.event.model;

import com.selvotra.sdk.event.type.EventQos;

public class MqttQueueMessage {
    private String eventType;
    private byte[] message;
    private EventQos qos;
    private PublishMessageUserData userData;

    public MqttQueueMessage(String eventType, byte[] message, EventQos qos, PublishMessageUserData userData) {
        this.eventType = eventType;
        // The array is stored by reference, so later changes by the caller show through
        // getMessage.
        this.message = message;
        this.qos = qos;
        this.userData = userData;
    }

    public String getEventType() {
        return eventType;
    }

    public byte[] getMessage() {
        return message;
    }

    public EventQos getQos() {
        return qos;
    }

    public PublishMessageUserData getUserData() {
        return userData;
    }
}
