/*
 * Marker row carrying a label for the older-notifications group; item type 2 separates it from
 * date headers and entries in the same list.
 */
package com.selvotra.user.module.center.notification.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 老消息分组标志
 */
public class NotificationOldGroupItem implements MultiItemEntity {

    public String desc;

    public NotificationOldGroupItem(String desc){
        this.desc = desc;

    }

    @Override
    public String toString() {
        return "NotificationOldGroupItem{" + "\n" +
                "\tdesc=" + desc + "\n" +
                '}';
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
