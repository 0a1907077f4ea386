/*
 * Describes removal of shared items as public serializable fields, matching the new-share entity
 * plus a removeTime, and prints them as a tab-indented block for logs.
 */
package com.selvotra.data.center.notification.model.entity;

import app.util.text.StringHelper;

import java.io.Serializable;
import java.util.List;

public class NotificationRemoveShareEntity implements Serializable {
    private static final long serialVersionUID = -7933570575004370791L;
    public String items;
    public List<String> itemList;
    public String notifyType;
    public String ownerName;
    /**
     * Primitive long, so an unset time reads as 0 rather than null.
     */
    public long removeTime;

    @Override
    public String toString() {
        return StringHelper.newStringBuilderOf("NotificationRemoveShareEntity{\n\titems=").append(items)
                .append("\n\titemList=").append(itemList)
                .append("\n\tnotifyType=").append(notifyType)
                .append("\n\townerName=").append(ownerName)
                .append("\n\tremoveTime=").append(removeTime)
                .append("\n").append('}').toString();
    }
}
