/*
 * Carries an ack value, its type and the push id it refers to. Unlike the request bodies it does
 * not extend BaseRequestBody, so it holds no token.
 */
package com.selvotra.data.center.notification.model.entity;

import java.io.Serializable;

public class NotificationAckRequestEntity implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String ack;
    public String type;
    public String pushId;

    /**
     * Leaves all three fields null.
     */
    public NotificationAckRequestEntity() {
        //do nothing
    }

    public NotificationAckRequestEntity(String ack, String type, String pushId) {
        this.ack = ack;
        this.type = type;
        this.pushId = pushId;
    }

    @Override
    public String toString() {
        return "NotificationAckRequestEntity{" + "\n\tack=" + ack +
                "\n\ttype=" + type +
                "\n\tpushId=" + pushId +
                "\n" + '}';
    }
}
