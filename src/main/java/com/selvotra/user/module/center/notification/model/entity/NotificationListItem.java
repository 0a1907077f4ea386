/*
 * Serializable row for one notification, holding its raw fields next to its display strings. It
 * reports item type 4 in the multi-type list. It sorts newest first by createTime, then by
 * notificationId descending when times are equal.
 */
package com.selvotra.user.module.center.notification.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class NotificationListItem implements Serializable, Comparable<NotificationListItem>, MultiItemEntity {

    public long version;//每一个消息的版本号
    public long createTime;
    public long updateTime;
    public String notificationId;//每一个消息的唯一标识符
    public String notificationType;
    public String extras;
    public String title;
    public String msg;
    public boolean unread;
    public String ack;
    public String owner;
    public int iconId;
    public String contentIconUrl;
    public String contentColor;
    public String contentTitle;
    public String contentDesc;
    public String ackDesc;
    public String createDateTimeDesc;
    public boolean isExpired;


    /**
     * Prints every field on its own tab-indented line, for logging.
     */
    @Override
    public String toString() {
        return "NotificationListItem{" + "\n" +
                "\tnotificationId=" + notificationId + "\n" +
                "\tnotificationType=" + notificationType + "\n" +
                "\ttitle=" + title + "\n" +
                "\tmsg=" + msg + "\n" +
                "\tunread=" + unread + "\n" +
                "\tack=" + ack + "\n" +
                "\textras=" + extras  + "\n" +
                "\tversion=" + version + "\n" +
                "\tcreateTime=" + createTime + "\n" +
                "\tupdateTime=" + updateTime + "\n" +
                "\towner=" + owner + "\n" +
                "\ticonId=" + iconId + "\n" +
                "\tcontentIconUrl=" + contentIconUrl + "\n" +
                "\tcontentColor=" + contentColor + "\n" +
                "\tcontentTitle=" + contentTitle + "\n" +
                "\tcontentDesc=" + contentDesc + "\n" +
                "\tackDesc=" + ackDesc + "\n" +
                "\tcreateDateTimeDesc=" + createDateTimeDesc + "\n" +
                "\tisExpired=" + isExpired + "\n" +
                '}'  ;
    }

    /**
     * Returns negative when this item is newer, so sorting puts it first: createTime 200 against
     * 100 gives 200 - 100 > 0 and so -1. On equal times, ids "b" and "a" give -1, so "b" comes
     * first. A null notificationId on either side throws NullPointerException, but only when the
     * times tie.
     */
    @Override
    public int compareTo(NotificationListItem item) {
        if ((createTime - item.createTime) < 0){
            return 1;//降序
        } else if ((createTime - item.createTime) > 0){
            return -1;
        } else {
            if (notificationId.compareTo(item.notificationId) < 0){
                return 1;//降序
            } else if (notificationId.compareTo(item.notificationId) > 0){
                return -1;
            }
            return 0;
        }
    }

    /**
     * Type 4 marks a real notification entry.
     */
    @Override
    public int getItemType() {
        return 4;
    }
}
