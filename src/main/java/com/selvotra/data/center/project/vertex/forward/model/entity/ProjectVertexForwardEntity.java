/*
 * Describes a vertex forwarded to a group: the group and vertex ids, the creation time, a
 * notification text, and whether it has been received and read. Fields are public and can be set
 * one by one after the no-argument constructor or all at once through the six-argument
 * constructor.
 */
package com.selvotra.data.center.project.vertex.forward.model.entity;

import java.io.Serializable;

public class ProjectVertexForwardEntity implements Serializable {

    private static final long serialVersionUID = -7933570575004370791L;

    public String groupId;
    public String vertexId;
    public long createTime;
    public String notificationDesc;
    /**
     * isReceive and isRead are separate flags, so an entry can be received and not yet read;
     * toString prints them as true or false.
     */
    public boolean isReceive;
    public boolean isRead;

    public ProjectVertexForwardEntity() {
    }

    @Override
    public String toString() {
        return new StringBuilder("ProjectVertexForwardEntity{")
                .append("\n\tgroupId=").append(groupId)
                .append("\n\tvertexId=").append(vertexId)
                .append("\n\tcreateTime=").append(createTime)
                .append("\n\tnotificationDesc=").append(notificationDesc)
                .append("\n\tisReceive=").append(isReceive)
                .append("\n\tisRead=").append(isRead)
                .append("\n").append('}')
                .toString();
    }

    public ProjectVertexForwardEntity(String groupId, String vertexId, long createTime, String notificationDesc, boolean isReceive, boolean isRead) {
        this.groupId = groupId;
        this.vertexId = vertexId;
        this.createTime = createTime;
        this.notificationDesc = notificationDesc;
        this.isReceive = isReceive;
        this.isRead = isRead;
    }
}
