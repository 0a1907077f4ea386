package com.selvotra.data.center.address.book.model.entity;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * This is the Realm-stored counterpart of AddressBookEntity, with the same fields. As a
 * RealmObject, its fields form the stored schema, so adding, removing or renaming one changes that
 * schema.
 */
public class RealmAddressBookEntity extends RealmObject implements Serializable {
    private static final long serialVersionUID = -7933570575004370791L;

    public String uid; // 联系人的 UserId
    public String remark; // 对联系人的备注
    public String name; // 联系人的用户名
    public String headUrl; // 联系人的用户头像
    public String color; // 联系人的用户颜色
    public String idoId; // 联系人的用户 idoId
    public String phone; // 联系人的用户电话
    public boolean onBlacklist; // 是否把联系人拉到黑名单里面了
    public String owner; // 通讯录的所有者的用户 id
    public String state; // 对联系人的状态

    @Override
    public String toString() {
        // Same layout as the AddressBookEntity output, one field per line.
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

}
