/*
 * Holds one privilege entry of a group as a plain object: a groupId, memberId and vertexId with a
 * long acl value, matching RealmGroupPrivilegeEntity field for field.
 */
package com.selvotra.data.center.group.model.entity;

import java.io.Serializable;

public class PureGroupPrivilegeEntity implements Serializable {
    private static final long serialVersionUID = -7933570575004370791L;
    //组ID
    public String groupId;
    public String memberId;
    public String vertexId;
    public long acl;

    @Override
    public String toString() {
        return new StringBuilder("PureGroupPrivilegeEntity{\n\tgroupId=")
                .append(groupId)
                .append("\n\tmemberId=")
                .append(memberId)
                .append("\n\tvertexId=")
                .append(vertexId)
                .append("\n\tacl=")
                .append(acl)
                .append("\n")
                .append('}').toString();
    }

    /**
     * Leaves the three ids null and acl at 0.
     */
    public PureGroupPrivilegeEntity() {
    }

    /**
     * Copies its four arguments straight into the fields without checks.
     */
    public PureGroupPrivilegeEntity(String groupId, String memberId, String vertexId, long acl) {
        this.groupId = groupId;
        this.memberId = memberId;
        this.vertexId = vertexId;
        this.acl = acl;
    }
}
