/*
 * Holds the single groupId of an update-group event; toString prints only that id.
 */
package com.selvotra.data.center.notification.model.entity;

import java.io.Serializable;

public class NotificationEventUpdateGroupEntity implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String groupId;

    @Override
    public String toString() {
        return "NotificationEventUpdateGroupEntity{" + "\n\tgroupId=" + groupId + "\n" + '}';
    }
}
