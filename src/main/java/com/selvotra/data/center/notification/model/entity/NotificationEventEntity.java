/*
 * Flattened notification event: the context fields of NotificationEventContextEntity without any
 * JSON key mapping, plus a data string, the notification id and an isOld flag that starts false.
 */
package com.selvotra.data.center.notification.model.entity;

import java.io.Serializable;

public class NotificationEventEntity implements Serializable, Comparable<NotificationEventEntity> {
    private static final long serialVersionUID = 5213230387175987834L;

    public String appId;
    public String eventType;
    public int eventId;
    public String resourceId;
    public long currentTime;
    public long expiredTime;
    public String data;
    public String notificationId;
    public boolean isOld;

    @Override
    public String toString() {
        return "NotificationEventEntity{" + "\n\tnotificationId=" + notificationId +
                "\n\tappId=" + appId +
                "\n\teventType=" + eventType +
                "\n\teventId=" + eventId +
                "\n\tresourceId=" + resourceId +
                "\n\tcurrentTime=" + currentTime +
                "\n\texpiredTime=" + expiredTime +
                "\n\tdata=" + data +
                "\n\tisOld=" + isOld +
                "\n" + '}';
    }

    /**
     * Same order as NotificationEventContextEntity: earlier currentTime first, with eventId
     * breaking ties, so equal time and equal id compare as 0.
     */
    @Override
    public int compareTo(NotificationEventEntity o) {
        long time = this.currentTime - o.currentTime;
        return time < 0 ? -1 : time > 0 ? 1 : Integer.compare(this.eventId, o.eventId);
    }
}
