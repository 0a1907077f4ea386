/*
 * Header row holding a date string for a group of notifications. Item type 1 tells a multi-type
 * list adapter to draw it apart from entries (4), old-group markers (2) and placeholders (8).
 */
package com.selvotra.user.module.center.notification.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 按日期分组的标题
 */
public class NotificationDateGroupItem implements MultiItemEntity {

    public String createDate;

    public NotificationDateGroupItem(String createDate){
        this.createDate = createDate;

    }

    @Override
    public String toString() {
        return "NotificationDateGroupItem{" + "\n" +
                "\tcreateDate=" + createDate + "\n" +
                '}';
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
