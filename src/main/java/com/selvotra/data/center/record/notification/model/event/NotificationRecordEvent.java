package com.selvotra.data.center.record.notification.model.event;

import com.selvotra.common.mvx.event.Event;

/**
 * Event for notification record loads; target and type are set by the poster.
 */
public class NotificationRecordEvent extends Event {
}
