/*
 * Holds an update notice for a shared vertex as public serializable fields and prints them as a
 * tab-indented block; unlike the other entities its time field is named currentTime.
 */
package com.selvotra.data.center.notification.model.entity;

import app.util.text.StringHelper;

import java.io.Serializable;

public class NotificationSharedVertexUpdateEntity implements Serializable {
    private static final long serialVersionUID = -7933570575004370791L;
    public String org;
    public String item;
    public String addEdgeVertexId;
    public String notifyType;
    public String pushId;
    /**
     * Primitive long: unset it is 0, and toString prints it as that raw number.
     */
    public long currentTime;

    @Override
    public String toString() {
        return StringHelper.newStringBuilderOf("NotificationSharedVertexUpdateEntity{\n\torg=").append(org)
                .append("\n\titem=").append(item)
                .append("\n\taddEdgeVertexId=").append(addEdgeVertexId)
                .append("\n\tnotifyType=").append(notifyType)
                .append("\n\tpushId=").append(pushId)
                .append("\n\tcurrentTime=").append(currentTime)
                .append("\n").append('}').toString();
    }
}
