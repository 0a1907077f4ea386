/*
 * Holds a push notification's id, message, extras text and title as plain strings; toString prints
 * them in that order, one per line.
 */
package com.selvotra.data.center.notification.model.entity;

import java.io.Serializable;

public class NotificationEventNotifyEntity implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String pushId;
    public String msg;
    public String extras;
    public String title;

    @Override
    public String toString() {
        return "NotificationEventNotifyEntity{" + "\n\tpushId=" + pushId +
                "\n\tmsg=" + msg +
                "\n\textras=" + extras +
                "\n\ttitle=" + title +
                "\n" + '}';
    }
}
