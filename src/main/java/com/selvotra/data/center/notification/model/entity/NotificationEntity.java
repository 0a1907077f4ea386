/*
 * Serializable record of one notification: id, type, title, message, unread flag, ack value,
 * extras text, owner, and three long fields for version, create time and update time. The long
 * fields default to 0 and the strings to null, and toString prints each field on its own
 * tab-indented line.
 */
package com.selvotra.data.center.notification.model.entity;

import java.io.Serializable;

public class NotificationEntity implements Serializable {
    private static final long serialVersionUID = -7933570575004370791L;

    public String id;
    public String type;
    public String title;
    public String msg;
    public boolean unread;
    public String ack;
    public String extras;
    public long version;
    public long createTime;
    public long updateTime;
    public String owner;

    @Override
    public String toString() {
        return "NotificationEntity{" + "\n\tid=" + id +
                "\n\ttype=" + type +
                "\n\ttitle=" + title +
                "\n\tmsg=" + msg +
                "\n\tunread=" + unread +
                "\n\tack=" + ack +
                "\n\textras=" + extras +
                "\n\tversion=" + version +
                "\n\tcreateTime=" + createTime +
                "\n\tupdateTime=" + updateTime +
                "\n\towner=" + owner +
                "\n" + '}';
    }
}
