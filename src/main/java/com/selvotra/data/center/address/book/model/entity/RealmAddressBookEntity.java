/*
 * Realm-persisted form of an address book contact, with the same fields as AddressBookEntity.
 * Because it extends RealmObject, Realm stores every non-static field as a column. The getter and
 * setter pairs give access that also works on managed instances, whose generated proxy overrides
 * these accessors. No field is marked as a primary key, so Realm itself does not stop two rows
 * from sharing a uid.
 */
package com.selvotra.data.center.address.book.model.entity;

import io.realm.RealmObject;

import java.io.Serializable;

public class RealmAddressBookEntity extends RealmObject implements Serializable {
    private static final long serialVersionUID = -7933570575004370791L;

    /**
     * Plain string column that carries no index or uniqueness annotation.
     */
    public String uid; // 联系人的 UserId
    public String remark; // 对联系人的备注
    public String name; // 联系人的用户名
    public String headUrl; // 联系人的用户头像
    public String color; // 联系人的用户颜色
    public String idoId; // 联系人的用户 idoId
    public String phone; // 联系人的用户电话
    /**
     * Primitive boolean column, so it can never be null and reads false until it is set.
     */
    public boolean onBlacklist; // 是否把联系人拉到黑名单里面了
    public String owner; // 通讯录的所有者的用户 id
    public String state; // 对联系人的状态

    @Override
    public String toString() {
        // Builds one tab-indented line per field, and null fields appear as the text null.
        return "RealmAddressBookEntity{" +
                "\n\tuid=" + uid +
                "\n\tremark=" + remark +
                "\n\tname=" + name +
                "\n\theadUrl=" + headUrl +
                "\n\tcolor=" + color +
                "\n\tidoId=" + idoId +
                "\n\tphone=" + phone +
                "\n\tstate=" + state +
                "\n\tonBlacklist=" + onBlacklist +
                "\n\towner=" + owner +
                "\n" +
                '}';
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIdoId() {
        return idoId;
    }

    public void setIdoId(String idoId) {
        this.idoId = idoId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean getOnBlacklist() {
        return onBlacklist;
    }

    public void setOnBlacklist(boolean onBlacklist) {
        this.onBlacklist = onBlacklist;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
