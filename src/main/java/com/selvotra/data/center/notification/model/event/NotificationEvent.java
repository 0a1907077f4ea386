/*
 * Target and type ids for notification events, each NOTIFICATION_BASE plus an offset. The types
 * fall into runs by their upper hex digit: 0x11–0x12, 0x21–0x23, 0x31–0x32 and 0x41, with the
 * target at 0x100.
 */
package com.selvotra.data.center.notification.model.event;

import com.selvotra.common.mvx.event.Event;

public class NotificationEvent extends Event {

    private static final int NOTIFICATION_BASE = 159744;

    /**
     * The push handler sets this as the target of each NotificationEvent it posts; the type varies
     * per notification.
     */
    public static final int TARGET_NOTIFICATION_COMMON = NOTIFICATION_BASE + 0x100;

    public static final int TYPE_NOTIFICATION_NEW_ADDRESS = NOTIFICATION_BASE + 0x11;

    public static final int TYPE_NOTIFICATION_ADDRESS_REQUEST = NOTIFICATION_BASE + 0x12;

    public static final int TYPE_NOTIFICATION_NEW_SHARE = NOTIFICATION_BASE + 0x21;

    public static final int TYPE_NOTIFICATION_REMOVE_SHARE = NOTIFICATION_BASE + 0x22;

    public static final int TYPE_NOTIFICATION_SHARED_VERTEX_UPDATE = NOTIFICATION_BASE + 0x23;

    public static final int TYPE_NOTIFICATION_ACK_REQUEST = NOTIFICATION_BASE + 0x31;

    public static final int TYPE_NOTIFICATION_ACK_RESPONSE = NOTIFICATION_BASE + 0x32;

    public static final int TYPE_NOTIFICATION_OPEN_REQUEST = NOTIFICATION_BASE + 0x41;
}
