/*
 * Event ids for notification configuration, each an offset from one private base: the target at
 * base + 0x100, the host-info request and response at base + 1 and base + 2, and the mute-mode
 * change at base + 0x11.
 */
package com.selvotra.data.center.notification.model.event;

import com.selvotra.common.mvx.event.Event;

public class NotificationConfigEvent extends Event {

    private static final int NOTIFICATION_CONFIG_BASE = 172032;

    public static final int TARGET_NOTIFICATION_CONFIG_COMMON = NOTIFICATION_CONFIG_BASE + 0x100;

    public static final int TYPE_NOTIFICATION_CONFIG_LOAD_HOST_INFO_REQUEST = NOTIFICATION_CONFIG_BASE + 0x1;

    public static final int TYPE_NOTIFICATION_CONFIG_LOAD_HOST_INFO_RESPONSE = NOTIFICATION_CONFIG_BASE + 0x2;

    public static final int TYPE_NOTIFICATION_CONFIG_MUTE_MODE_CHANGE = NOTIFICATION_CONFIG_BASE + 0x11;
}
