/*
 * Serializable holder for a notification detail: a list of item strings, the notify type, owner
 * and vertex names, and a creation time.
 */
package com.selvotra.data.center.notification.detail.model.entity;

import java.io.Serializable;
import java.util.List;

public class NotificationDetailEntity implements Serializable {
    private static final long serialVersionUID = -7933570575004370791L;

    public List<String> items;
    public String notifyType;
    public String ownerName;
    public String vertexName;
    public long createTime;

    /**
     * Leaves every field at its Java default: null references and createTime 0.
     */
    public NotificationDetailEntity() {
    }

    /**
     * Stores the given list reference itself, not a copy, so later changes to that list show up
     * here.
     */
    public NotificationDetailEntity(List<String> items, String notifyType, String ownerName, String vertexName,
                                    long createTime) {
        this.items = items;
        this.notifyType = notifyType;
        this.ownerName = ownerName;
        this.vertexName = vertexName;
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        return "NotificationDetailEntity{" + "\n\titems=" + items +
                "\n\tnotifyType=" + notifyType +
                "\n\townerName=" + ownerName +
                "\n\tvertexName=" + vertexName +
                "\n\tcreateTime=" + createTime +
                "\n" + '}';
    }
}
