package app.notification.dispatch;

import com.selvotra.data.center.notification.model.entity.NotificationEventRawEntity;

/**
 * Contract for handling different notification types.
 */
public interface NotificationHandler {
    /**
     * Handles a notification entity.
     * @param entity The notification entity.
     * @param isSubscriptionResult Whether this is part of a subscription result.
     */
    void handle(NotificationEventRawEntity entity, boolean isSubscriptionResult);

    /**
     * Releases resources used by the handler.
     */
    void release();
}
