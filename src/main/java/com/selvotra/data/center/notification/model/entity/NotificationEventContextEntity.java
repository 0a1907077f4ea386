/*
 * Context of a notification event, readable by fastjson and sortable by time.
 */
package com.selvotra.data.center.notification.model.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class NotificationEventContextEntity implements Serializable, Comparable<NotificationEventContextEntity> {
    private static final long serialVersionUID = 5213230387175987834L;

    @JSONField(name = "app_id")
    public String appId;
    @JSONField(name = "event_type")
    public String eventType;
    @JSONField(name = "event_id")
    public int eventId;
    @JSONField(name = "resource_id")
    public String resourceId;
    @JSONField(name = "current_time")
    public long currentTime;
    @JSONField(name = "expired_time")
    public long expiredTime;

    @Override
    public String toString() {
        return "NotificationEventContextEntity{" + "\n\tappId=" + appId +
                "\n\teventType=" + eventType +
                "\n\teventId=" + eventId +
                "\n\tresourceId=" + resourceId +
                "\n\tcurrentTime=" + currentTime +
                "\n\texpiredTime=" + expiredTime +
                "\n" + '}';
    }

    /**
     * Orders by currentTime, then by eventId on ties. Two contexts at time 100 with ids 3 and 5
     * compare as -1, and contexts at times 100 and 90 compare as 1 whatever their ids.
     */
    @Override
    public int compareTo(NotificationEventContextEntity o) {
        long time = this.currentTime - o.currentTime;
        return time < 0 ? -1 : time > 0 ? 1 : Integer.compare(this.eventId, o.eventId);
    }
}
