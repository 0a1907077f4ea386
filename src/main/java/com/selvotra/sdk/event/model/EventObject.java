/*
 * Bundles an event type, its options and the arrival callback into one mutable record. These are
 * the same three values the three-argument subscribeToEventType takes. The constructor sets all of
 * them and the setters can replace any one later. No field is checked for null.
 */
package com.selvotra.sdk.event.model;

import com.selvotra.sdk.event.callback.EventMessageArrivedCallback;

public class EventObject {
    /**
     * Invoked with the event type and raw bytes of each message that arrives for this entry.
     */
    private EventMessageArrivedCallback callback;
    private EventTypeInfo eventTypeInfo;
    private EventOptions eventOptions;

    public EventObject(EventTypeInfo eventTypeInfo, EventOptions eventOptions, EventMessageArrivedCallback callback){
        this.eventTypeInfo = eventTypeInfo;
        this.eventOptions = eventOptions;
        this.callback = callback;
    }

    public EventTypeInfo getEventTypeInfo() {
        return eventTypeInfo;
    }

    public void setEventTypeInfo(EventTypeInfo eventTypeInfo) {
        this.eventTypeInfo = eventTypeInfo;
    }

    public EventOptions getEventOptions() {
        return eventOptions;
    }

    public void setEventOptions(EventOptions eventOptions) {
        this.eventOptions = eventOptions;
    }

    public EventMessageArrivedCallback getCallback() {
        return callback;
    }

    public void setCallback(EventMessageArrivedCallback callback) {
        this.callback = callback;
    }
}
