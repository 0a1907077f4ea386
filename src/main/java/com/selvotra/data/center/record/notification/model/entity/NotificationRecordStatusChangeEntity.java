/*
 * Serializable holder for three strings: an acknowledgement type, a notification type and a
 * notification id, with a toString that puts each field on its own tab-indented line.
 */
package com.selvotra.data.center.record.notification.model.entity;

import java.io.Serializable;

public class NotificationRecordStatusChangeEntity implements Serializable {
    private static final long serialVersionUID = -7933570575004370791L;

    public String ackType;
    public String notificationType;
    public String notificationId;

    @Override
    public String toString() {
        return "NotificationRecordStatusChangeEntity{" +
                "\n\tackType=" + ackType +
                "\n\tnotificationType=" + notificationType +
                "\n\tnotificationId=" + notificationId +
                "\n" +
                '}';
    }

    public NotificationRecordStatusChangeEntity() {
    }

    /**
     * Arguments are assigned in the order ackType, notificationType, notificationId; because all
     * three are String, passing two of them in swapped order still compiles.
     */
    public NotificationRecordStatusChangeEntity(String ackType, String notificationType, String notificationId) {
        this.ackType = ackType;
        this.notificationType = notificationType;
        this.notificationId = notificationId;
    }
}
