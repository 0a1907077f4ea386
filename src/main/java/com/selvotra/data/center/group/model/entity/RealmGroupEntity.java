/*
 * Stores a group in Realm, with the same fields as PureGroupEntity but RealmList links to
 * RealmGroupMemberEntity and RealmGroupPrivilegeEntity in place of plain lists. Every field is
 * paired with a realmGet$ and realmSet$ accessor from the proxy interface. toString and getId read
 * through those accessors rather than the fields. On a plain instance the accessors only touch the
 * fields; when the instance is a RealmObjectProxy, the constructor first injects its object
 * context.
 */
package com.selvotra.data.center.group.model.entity;

import app.util.AppUtils;

import io.realm.com_selvotra_data_center_group_model_entity_RealmGroupEntityRealmProxyInterface;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class RealmGroupEntity extends RealmObject implements Serializable, com_selvotra_data_center_group_model_entity_RealmGroupEntityRealmProxyInterface {
    private static final long serialVersionUID = -7933570575004370791L;
    public String id;

    public String name;
    public String owner;
    public String creator;
    public String data;
    //可见性：public、private
    public String visibility;
    public String syntaxCheck;

    /**
     * On a plain instance the primitive fields default to 0, while the String and RealmList fields
     * default to null.
     */
    public int sharedCount;
    public long version;
    public long createTime;
    public long updateTime;

    /**
     * These lists start null on a plain instance, and toString passes them to
     * AppUtils.CollectionUtils.formatList as they are.
     */
    public RealmList<RealmGroupMemberEntity> members;
    public RealmList<RealmGroupPrivilegeEntity> acls;
    public RealmList<RealmGroupMemberEntity> exitedMembers;


    /**
     * Reads every value through the realmGet$ accessors, so a subclass that overrides them reports
     * its own values rather than the plain fields. The three RealmLists go through
     * AppUtils.CollectionUtils.formatList instead of their own toString.
     */
    @Override
    public String toString() {
        return new StringBuilder("RealmGroupEntity{\n\tid=")
                .append(realmGet$id())
                .append("\n\tname=")
                .append(realmGet$name())
                .append("\n\towner=")
                .append(realmGet$owner())
                .append("\n\tcreator=")
                .append(realmGet$creator())
                .append("\n\tdata=")
                .append(realmGet$data())
                .append("\n\tvisibility=")
                .append(realmGet$visibility())
                .append("\n\tsyntaxCheck=")
                .append(realmGet$syntaxCheck())
                .append("\n\tsharedCount=")
                .append(realmGet$sharedCount())
                .append("\n\tversion=")
                .append(realmGet$version())
                .append("\n\tcreateTime=")
                .append(realmGet$createTime())
                .append("\n\tupdateTime=")
                .append(realmGet$updateTime())
                .append("\n\tmembers=")
                .append(AppUtils.CollectionUtils.formatList(realmGet$members()))
                .append("\n\tacls=")
                .append(AppUtils.CollectionUtils.formatList(realmGet$acls()))
                .append("\n\texitedMembers=")
                .append(AppUtils.CollectionUtils.formatList(realmGet$exitedMembers()))
                .append("\n")
                .append('}').toString();
    }

    /**
     * When this object is a RealmObjectProxy, the context is injected here, before any accessor is
     * called on it; a plain instance skips this step and uses its fields.
     */
    public RealmGroupEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$id so that an overriding accessor decides the value, unlike the plain
     * field read in PureGroupEntity.
     */
    public String getId() {
        return realmGet$id();
    }

    /**
     * The setters take the raw RealmList, so the element type is fixed only by the field
     * declarations and the getters.
     */
    @Override
    public RealmList<RealmGroupPrivilegeEntity> realmGet$acls() {
        return acls;
    }

    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public String realmGet$creator() {
        return creator;
    }

    @Override
    public String realmGet$data() {
        return data;
    }

    @Override
    public RealmList<RealmGroupMemberEntity> realmGet$exitedMembers() {
        return exitedMembers;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public RealmList<RealmGroupMemberEntity> realmGet$members() {
        return members;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$owner() {
        return owner;
    }

    @Override
    public int realmGet$sharedCount() {
        return sharedCount;
    }

    @Override
    public String realmGet$syntaxCheck() {
        return syntaxCheck;
    }

    @Override
    public long realmGet$updateTime() {
        return updateTime;
    }

    @Override
    public long realmGet$version() {
        return version;
    }

    @Override
    public String realmGet$visibility() {
        return visibility;
    }

    @Override
    public void realmSet$acls(RealmList acls) {
        this.acls = acls;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$creator(String creator) {
        this.creator = creator;
    }

    @Override
    public void realmSet$data(String data) {
        this.data = data;
    }

    /**
     * exitedMembers is set independently of members, and no setter here moves an entry from one
     * list to the other.
     */
    @Override
    public void realmSet$exitedMembers(RealmList exitedMembers) {
        this.exitedMembers = exitedMembers;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$members(RealmList members) {
        this.members = members;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$owner(String owner) {
        this.owner = owner;
    }

    @Override
    public void realmSet$sharedCount(int sharedCount) {
        this.sharedCount = sharedCount;
    }

    @Override
    public void realmSet$syntaxCheck(String syntaxCheck) {
        this.syntaxCheck = syntaxCheck;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void realmSet$version(long version) {
        this.version = version;
    }

    @Override
    public void realmSet$visibility(String visibility) {
        this.visibility = visibility;
    }
}
