package app.notification.store;

import com.selvotra.data.center.notification.utils.NotificationAckTypeConfig;

/**
 * Text for a notification's ack state.
 */
public class NotificationTypeLabels {

    public static String getLabel(String ack) {
        return NotificationAckTypeConfig.getNotificationAckTypeDesc(ack);
    }
}
