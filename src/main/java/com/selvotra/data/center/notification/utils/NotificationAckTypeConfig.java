/*
 * Maps each of the three ack type constants to a localized description string, resolved once when
 * the class is first loaded. A later language change is not reflected. Any other type, including
 * null, yields null from getNotificationAckTypeDesc.
 */
package com.selvotra.data.center.notification.utils;

import android.util.ArrayMap;

import com.selvotra.data.center.R;
import com.selvotra.utils.AppResUtils;

public class NotificationAckTypeConfig {
    private static final ArrayMap<String, String> notificationAckTypeDescConfig = new ArrayMap<>();

    static {
        notificationAckTypeDescConfig.put(NotificationAckTypeConstants.NOTIFICATION_ACK_TYPE_NONE, AppResUtils.getString(R.string.notification_type_new_address_pass));
        notificationAckTypeDescConfig.put(NotificationAckTypeConstants.NOTIFICATION_ACK_TYPE_CONFIRM, AppResUtils.getString(R.string.notification_type_new_address_confirm));
        notificationAckTypeDescConfig.put(NotificationAckTypeConstants.NOTIFICATION_ACK_TYPE_CANCEL, AppResUtils.getString(R.string.notification_type_new_address_cancel));
    }

    public static String getNotificationAckTypeDesc(final String type) {
        return notificationAckTypeDescConfig.get(type);
    }
}
