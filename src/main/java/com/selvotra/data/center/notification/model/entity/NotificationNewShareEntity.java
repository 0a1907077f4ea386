/*
 * Describes a newly shared set of items as public serializable fields, with the items kept in both
 * a String field and a List field, and prints them as a tab-indented block.
 */
package com.selvotra.data.center.notification.model.entity;

import app.util.text.StringHelper;

import java.io.Serializable;
import java.util.List;

public class NotificationNewShareEntity implements Serializable {
    private static final long serialVersionUID = -7933570575004370791L;
    public String items;
    public List<String> itemList;
    public String notifyType;
    public String ownerName;

    @Override
    public String toString() {
        // ownerName goes last, handed to StringHelper together with the closing text.
        return StringHelper.appendTwoStringsChar(StringHelper.newStringBuilderOf("NotificationNewShareEntity{\n\titems=").append(items)
                .append("\n\titemList=").append(itemList)
                .append("\n\tnotifyType=").append(notifyType)
                .append("\n\townerName="), ownerName, "\n", '}');
    }
}
