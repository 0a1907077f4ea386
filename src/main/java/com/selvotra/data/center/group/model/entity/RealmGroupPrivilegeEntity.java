/*
 * Stores one privilege entry in Realm: a groupId, memberId and vertexId with a long acl, matching
 * PureGroupPrivilegeEntity. Its constructors inject the Realm context for proxy instances. Values
 * go in through the realmSet$ accessors and come out through the realmGet$ ones, toString
 * included.
 */
package com.selvotra.data.center.group.model.entity;

import io.realm.com_selvotra_data_center_group_model_entity_RealmGroupPrivilegeEntityRealmProxyInterface;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class RealmGroupPrivilegeEntity extends RealmObject implements Serializable, com_selvotra_data_center_group_model_entity_RealmGroupPrivilegeEntityRealmProxyInterface {
    private static final long serialVersionUID = -7933570575004370791L;

    public String groupId;
    public String memberId;
    public String vertexId;
    /**
     * acl is a primitive long, so it reads 0 until set, unlike the three nullable ids.
     */
    public long acl;

    @Override
    public String toString() {
        return new StringBuilder("RealmGroupPrivilegeEntity{\n\tgroupId=")
                .append(realmGet$groupId())
                .append("\n\tmemberId=")
                .append(realmGet$memberId())
                .append("\n\tvertexId=")
                .append(realmGet$vertexId())
                .append("\n\tacl=")
                .append(realmGet$acl())
                .append("\n")
                .append('}').toString();
    }

    /**
     * Leaves the ids null and acl at 0, injecting the context first when this is a proxy.
     */
    public RealmGroupPrivilegeEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Injection comes before the four realmSet$ calls so that an overriding setter already has its
     * context. The arguments are stored in declaration order without checks.
     */
    public RealmGroupPrivilegeEntity(String groupId, String memberId, String vertexId, long acl) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$groupId(groupId);
        realmSet$memberId(memberId);
        realmSet$vertexId(vertexId);
        realmSet$acl(acl);
    }

    @Override
    public long realmGet$acl() {
        return acl;
    }

    @Override
    public String realmGet$groupId() {
        return groupId;
    }

    @Override
    public String realmGet$memberId() {
        return memberId;
    }

    @Override
    public String realmGet$vertexId() {
        return vertexId;
    }

    @Override
    public void realmSet$acl(long acl) {
        this.acl = acl;
    }

    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$memberId(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public void realmSet$vertexId(String vertexId) {
        this.vertexId = vertexId;
    }
}
