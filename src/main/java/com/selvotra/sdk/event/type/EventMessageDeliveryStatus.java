package com.selvotra.sdk.event.type;

/**
 * The outcome passed to EventMessageDeliveryCallback.
 */
public enum EventMessageDeliveryStatus {
    Success,
    Fail
}
