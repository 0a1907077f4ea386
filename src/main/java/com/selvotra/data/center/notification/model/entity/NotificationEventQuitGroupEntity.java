/*
 * Holds the id of the member who quit and the group id; both strings start null.
 */
package com.selvotra.data.center.notification.model.entity;

import java.io.Serializable;

public class NotificationEventQuitGroupEntity implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String quitMemberId;
    public String groupId;

    @Override
    public String toString() {
        return "NotificationEventQuitGroupEntity{" + "\n\tgroupId=" + groupId + "\n" + '}';
    }
}
