/*
 * Applies one acknowledgement result to the screen. It marks the matching list item with the
 * body's ack value and then cancels the system push notification that has the same pushId.
 */
package notification.action;

import com.selvotra.data.center.notification.model.request.PostNotificationAckRequestBody;
import com.selvotra.user.module.center.notification.view.NotificationCenterActivity;

import app.notification.manager.PushManager;
import com.annimon.stream.function.Consumer;

import java.util.Objects;

/**
 * Updates the list item of an acknowledged notification and cancels its push notification.
 */
public final class AckResultConsumer implements Consumer {

    public final NotificationCenterActivity activity;

    @Override
    public void accept(Object o) {
        NotificationCenterActivity activity = this.activity;
        PostNotificationAckRequestBody body = (PostNotificationAckRequestBody) o;
        // A missing activity fails here with NullPointerException, before any list or push state
        // changes.
        Objects.requireNonNull(activity);
        activity.updateItemAck(body.ack, body.pushId);
        // The cancel comes after the list update, so the item is updated even if the cancel call
        // fails.
        PushManager.getInstance().cancelNotification(body.pushId);
    }

    public AckResultConsumer(NotificationCenterActivity activity) {
        this.activity = activity;
    }
}
