/*
 * Per-call settings passed to both publish and subscribe: an optional user id, a QoS level and a
 * history flag.
 */
package com.selvotra.sdk.event.model;

import com.selvotra.sdk.event.type.EventQos;

public class EventOptions {
    /**
     * Stays null unless set.
     */
    private String userId;
    /**
     * Defaults to QOS1 when the caller never sets it.
     */
    private EventQos qos = EventQos.QOS1;
    /**
     * Off by default.
     */
    private boolean fetchHistory = false;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public EventQos getQos() {
        return qos;
    }

    public void setQos(EventQos qos) {
        this.qos = qos;
    }

    public boolean isFetchHistory() {
        return fetchHistory;
    }

    public void setFetchHistory(boolean fetchHistory) {
        this.fetchHistory = fetchHistory;
    }

}
