/*
 * Carries one forward notification as plain public fields that callers read and set directly, with
 * no checks, and can be serialized; toString lays the fields out one per tab-indented line for
 * logs.
 */
package com.selvotra.data.center.notification.model.entity;

import app.util.text.StringHelper;

import java.io.Serializable;
import java.util.List;

public class NotificationForwardEntity implements Serializable {
    /**
     * Fixed stream id: changing it makes previously serialized instances of this class fail to
     * load.
     */
    private static final long serialVersionUID = -7933570575004370791L;
    public String groupId;
    public String vertexIds;
    public List<String> vertexIdList;
    public String addEdgeVertexId;
    public String forwardMemberId;
    public String message;
    public String notifyType;
    public String pushId;
    public long createTime;

    @Override
    public String toString() {
        // Fields print in declaration order, so the log layout changes if the fields are
        // reordered.
        return StringHelper.newStringBuilderOf("NotificationForwardEntity{\n\tgroupId=").append(groupId)
                .append("\n\tvertexIds=").append(vertexIds)
                .append("\n\tvertexIdList=").append(vertexIdList)
                .append("\n\taddEdgeVertexId=").append(addEdgeVertexId)
                .append("\n\tforwardMemberId=").append(forwardMemberId)
                .append("\n\tmessage=").append(message)
                .append("\n\tnotifyType=").append(notifyType)
                .append("\n\tpushId=").append(pushId)
                .append("\n\tcreateTime=").append(createTime)
                .append("\n").append('}').toString();
    }
}
