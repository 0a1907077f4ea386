/*
 * Stores one group member in Realm, with the same fields and constructor argument order as
 * PureGroupMemberEntity. Both constructors inject the Realm context when the instance is a proxy.
 * The eight-argument form then fills each value through its realmSet$ accessor, and toString reads
 * the values back through the realmGet$ accessors. The member's group is recorded only as the
 * groupId string.
 */
package com.selvotra.data.center.group.model.entity;

import io.realm.com_selvotra_data_center_group_model_entity_RealmGroupMemberEntityRealmProxyInterface;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class RealmGroupMemberEntity extends RealmObject  implements Serializable, com_selvotra_data_center_group_model_entity_RealmGroupMemberEntityRealmProxyInterface {
    private static final long serialVersionUID = -7933570575004370791L;

    public String groupId;
    public String memberId;
    public String role;
    public String memberName;
    public String headUrl;
    //颜色值
    public String color;
    public String idoId;
    /**
     * joinTime is the only primitive field, so it reads 0 rather than null when never set.
     */
    public long joinTime;

    /**
     * Builds its text from the realmGet$ accessors, one field per tab-indented line, so an
     * overriding accessor supplies each value.
     */
    @Override
    public String toString() {
        return new StringBuilder("RealmGroupMemberEntity{\n\tgroupId=")
                .append(realmGet$groupId())
                .append("\n\tmemberId=")
                .append(realmGet$memberId())
                .append("\n\trole=")
                .append(realmGet$role())
                .append("\n\tmemberName=")
                .append(realmGet$memberName())
                .append("\n\theadUrl=")
                .append(realmGet$headUrl())
                .append("\n\tcolor=")
                .append(realmGet$color())
                .append("\n\tidoId=")
                .append(realmGet$idoId())
                .append("\n\tjoinTime=")
                .append(realmGet$joinTime())
                .append("\n")
                .append('}').toString();
    }

    /**
     * Builds an empty object with every String null and joinTime 0; a proxy instance gets its
     * context before the constructor returns.
     */
    public RealmGroupMemberEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Context injection comes first because a proxy may override the setters below, and they need
     * that context.
     */
    public RealmGroupMemberEntity(String groupId, String memberId, String role, String memberName, String headUrl, String color, String idoId, long joinTime) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Values go through realmSet$ rather than direct field writes so that an overriding
        // accessor receives them. For example, joinTime passes through realmSet$joinTime as the
        // last step.
        realmSet$groupId(groupId);
        realmSet$memberId(memberId);
        realmSet$role(role);
        realmSet$memberName(memberName);
        realmSet$headUrl(headUrl);
        realmSet$color(color);
        realmSet$idoId(idoId);
        realmSet$joinTime(joinTime);
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public String realmGet$groupId() {
        return groupId;
    }

    @Override
    public String realmGet$headUrl() {
        return headUrl;
    }

    @Override
    public String realmGet$idoId() {
        return idoId;
    }

    @Override
    public long realmGet$joinTime() {
        return joinTime;
    }

    @Override
    public String realmGet$memberId() {
        return memberId;
    }

    @Override
    public String realmGet$memberName() {
        return memberName;
    }

    @Override
    public String realmGet$role() {
        return role;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$headUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    @Override
    public void realmSet$idoId(String idoId) {
        this.idoId = idoId;
    }

    @Override
    public void realmSet$joinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    @Override
    public void realmSet$memberId(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public void realmSet$memberName(String memberName) {
        this.memberName = memberName;
    }

    @Override
    public void realmSet$role(String role) {
        this.role = role;
    }
}
