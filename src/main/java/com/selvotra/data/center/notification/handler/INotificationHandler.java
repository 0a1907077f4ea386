/*
 * Contract for notification handlers: handle processes one raw event; release lets a handler clean
 * up.
 */
package com.selvotra.data.center.notification.handler;

import com.selvotra.data.center.notification.model.entity.NotificationEventRawEntity;

public interface INotificationHandler {
    void handle(NotificationEventRawEntity rawEntity, boolean isSubscriptionResult);
    void release();
}
