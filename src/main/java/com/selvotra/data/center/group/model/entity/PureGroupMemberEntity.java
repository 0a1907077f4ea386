/*
 * Holds one group member as a plain serializable object whose fields and constructor argument
 * order match RealmGroupMemberEntity; toString prints every field.
 */
package com.selvotra.data.center.group.model.entity;

import java.io.Serializable;

public class PureGroupMemberEntity implements Serializable {
    private static final long serialVersionUID = -7933570575004370791L;

    public String groupId;
    public String memberId;
    public String role;
    public String memberName;
    public String headUrl;
    //颜色值
    public String color;
    public String idoId;
    public long joinTime;

    @Override
    public String toString() {
        return new StringBuilder("PureGroupMemberEntity{\n\tgroupId=")
                .append(groupId)
                .append("\n\tmemberId=")
                .append(memberId)
                .append("\n\trole=")
                .append(role)
                .append("\n\tmemberName=")
                .append(memberName)
                .append("\n\theadUrl=")
                .append(headUrl)
                .append("\n\tcolor=")
                .append(color)
                .append("\n\tidoId=")
                .append(idoId)
                .append("\n\tjoinTime=")
                .append(joinTime)
                .append("\n")
                .append('}').toString();
    }

    /**
     * Leaves every field at null or 0, so an object can also be filled by setting the public
     * fields one by one.
     */
    public PureGroupMemberEntity() {
    }

    /**
     * Assigns the arguments straight to the fields in declaration order. joinTime is the only
     * primitive, so it is the only value that cannot be null.
     */
    public PureGroupMemberEntity(String groupId, String memberId, String role, String memberName, String headUrl, String color, String idoId, long joinTime) {
        this.groupId = groupId;
        this.memberId = memberId;
        this.role = role;
        this.memberName = memberName;
        this.headUrl = headUrl;
        this.color = color;
        this.idoId = idoId;
        this.joinTime = joinTime;
    }
}
