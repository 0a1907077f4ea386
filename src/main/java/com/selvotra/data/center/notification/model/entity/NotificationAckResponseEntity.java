/*
 * Mirrors the ack, type and pushId of NotificationAckRequestEntity and adds a success flag, which
 * the no-arg constructor leaves false.
 */
package com.selvotra.data.center.notification.model.entity;

import java.io.Serializable;

public class NotificationAckResponseEntity implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String ack;
    public String type;
    public String pushId;
    public boolean success;

    public NotificationAckResponseEntity() {
        //do nothing
    }

    /**
     * Sets all four fields at once; toString then prints them one per tab-indented line in this
     * order.
     */
    public NotificationAckResponseEntity(String ack, String type, String pushId, boolean success) {
        this.ack = ack;
        this.type = type;
        this.pushId = pushId;
        this.success = success;
    }

    @Override
    public String toString() {
        return "NotificationAckResponseEntity{" + "\n\tack=" + ack +
                "\n\ttype=" + type +
                "\n\tpushId=" + pushId +
                "\n\tsuccess=" + success +
                "\n" + '}';
    }
}
