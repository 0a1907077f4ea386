package com.selvotra.sdk.event.callback;

import com.selvotra.sdk.event.type.EventMessageDeliveryStatus;

/**
 * Tells a publisher whether a message was delivered, handing back the userData given to publish.
 */
public interface EventMessageDeliveryCallback {
    /**
     * Invoked when the message publisher receives event status change.
     *
     * @param eventMessageDeliveryStatus the delivery status.
     * @param userData the user data.
     */
    void deliveryStatusChanged(EventMessageDeliveryStatus eventMessageDeliveryStatus, Object userData);
}
