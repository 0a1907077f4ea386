/*
 * Records that a member left a group, with a creation time, a description and read and receive
 * flags, as a serializable value printed as a tab-indented block.
 */
package com.selvotra.data.center.project.member.model.entity;

import app.util.text.StringHelper;

import java.io.Serializable;

public class ProjectMemberQuitEntity implements Serializable {
    private static final long serialVersionUID = -7933570575004370791L;

    public String groupId;
    public String quitMemberId;
    public long createTime;
    public boolean isRead;
    public boolean isReceive;
    public String notificationDesc;

    /**
     * No-argument form leaves the strings null, createTime at 0 and both flags false.
     */
    public ProjectMemberQuitEntity() {
    }

    /**
     * Sets every field except isRead, which stays false; for example new
     * ProjectMemberQuitEntity(g, m, t, d, true) gives isReceive true and isRead false.
     */
    public ProjectMemberQuitEntity(String groupId, String quitMemberId, long createTime, String notificationDesc,
                                   boolean isReceive) {
        this.groupId = groupId;
        this.quitMemberId = quitMemberId;
        this.createTime = createTime;
        this.notificationDesc = notificationDesc;
        this.isReceive = isReceive;
    }

    @Override
    public String toString() {
        // isRead is printed last, handed to StringHelper.appendBooleanStringChar with the closing
        // text rather than appended here.
        return StringHelper.appendBooleanStringChar(StringHelper.newStringBuilderOf("ProjectMemberQuitEntity{\n\tgroupId=").append(groupId)
                .append("\n\tquitMemberId=").append(quitMemberId)
                .append("\n\tcreateTime=").append(createTime)
                .append("\n\tnotificationDesc=").append(notificationDesc)
                .append("\n\tisReceive=").append(isReceive)
                .append("\n\tisRead="), isRead, "\n", '}');
    }

}
