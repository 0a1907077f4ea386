/*
 * String values for notification ack types. The last three are the keys NotificationAckTypeConfig
 * uses to look up its descriptions.
 */
package com.selvotra.data.center.notification.utils;

public class NotificationAckTypeConstants {

    public static final String NOTIFICATION_ACK_TYPE = "notification_ack_type";

    public static final String NOTIFICATION_ACK_TYPE_NONE = "NONE";
    public static final String NOTIFICATION_ACK_TYPE_CONFIRM = "CONFIRM";
    public static final String NOTIFICATION_ACK_TYPE_CANCEL = "CANCEL";
}
