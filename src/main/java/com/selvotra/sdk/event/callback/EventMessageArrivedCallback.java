package com.selvotra.sdk.event.callback;

/**
 * Receives messages for subscribed event types; the payload bytes are passed through as received.
 */
public interface EventMessageArrivedCallback {
    /**
     * Invoked when a subscribed message arrives.
     *
     * @param eventType           The topic name
     * @param message           The message data
     */
    void onMessageReceived(String eventType, byte[] message);
}
