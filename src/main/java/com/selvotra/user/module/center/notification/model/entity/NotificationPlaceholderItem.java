/*
 * Row with no data whose only content is item type 8, so the adapter can draw it as its own kind
 * of row.
 */
package com.selvotra.user.module.center.notification.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NotificationPlaceholderItem implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 8;
    }

    @Override
    public String toString() {
        return "NotificationPlaceholderItem{" + "\n" +
                '}';
    }
}
