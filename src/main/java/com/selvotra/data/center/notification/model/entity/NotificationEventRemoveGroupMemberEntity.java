/*
 * Holds the single groupId of a remove-group-member event; toString prints only that id.
 */
package com.selvotra.data.center.notification.model.entity;

import java.io.Serializable;

public class NotificationEventRemoveGroupMemberEntity implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String groupId;

    @Override
    public String toString() {
        return "NotificationEventRemoveGroupMemberEntity{" + "\n\tgroupId=" + groupId + "\n" + '}';
    }
}
