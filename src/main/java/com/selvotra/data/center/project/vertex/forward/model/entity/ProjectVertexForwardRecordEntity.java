/*
 * Records one forward of a vertex within a group to a list of members, with its own recordId, a
 * creation time, a message and a receive flag. Unlike ProjectVertexForwardEntity in the same
 * package, it holds the member list and message but no read flag.
 */
package com.selvotra.data.center.project.vertex.forward.model.entity;

import java.io.Serializable;
import java.util.List;

public class ProjectVertexForwardRecordEntity implements Serializable {

    private static final long serialVersionUID = -7933570575004370791L;

    public String recordId;
    public String groupId;
    public String vertexId;
    public List<String> memberIdList;
    public long createTime;
    public String message;
    public boolean isReceive;

    public ProjectVertexForwardRecordEntity() {
    }

    @Override
    public String toString() {
        return new StringBuilder("ProjectVertexForwardRecordEntity{")
                .append("\n\trecordId=").append(recordId)
                .append("\n\tgroupId=").append(groupId)
                .append("\n\tvertexId=").append(vertexId)
                .append("\n\tmemberIdList=").append(memberIdList)
                .append("\n\tcreateTime=").append(createTime)
                .append("\n\tmessage=").append(message)
                .append("\n\tisReceive=").append(isReceive)
                .append("\n").append('}')
                .toString();
    }

    public ProjectVertexForwardRecordEntity(String recordId, String groupId, String vertexId, List<String> memberIdList, long createTime, String message, boolean isReceive) {
        this.recordId = recordId;
        this.groupId = groupId;
        this.vertexId = vertexId;
        // Keeps the caller's list itself, not a copy, so later changes to that list show here and
        // in toString.
        this.memberIdList = memberIdList;
        this.createTime = createTime;
        this.message = message;
        this.isReceive = isReceive;
    }
}
