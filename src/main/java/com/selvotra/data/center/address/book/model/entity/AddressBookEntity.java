/*
 * Plain serializable record of one address book contact, with the same fields as
 * RealmAddressBookEntity but as an ordinary object that is not tied to any Realm.
 */
package com.selvotra.data.center.address.book.model.entity;

import java.io.Serializable;

public class AddressBookEntity implements Serializable {
    private static final long serialVersionUID = -7933570575004370791L;

    public String uid; // 联系人的 UserId
    public String remark; // 对联系人的备注
    public String name; // 联系人的用户名
    public String headUrl; // 联系人的用户头像
    public String color; // 联系人的用户颜色
    public String idoId; // 联系人的用户 idoId
    public String phone; // 联系人的用户电话
    public String state;// 对联系人的状态
    /**
     * Defaults to false when it is never set, so a freshly built instance reads as not on the
     * blacklist.
     */
    public boolean onBlacklist; // 是否把联系人拉到黑名单里面了
    public String owner; // 通讯录的所有者的用户 id

    @Override
    public String toString() {
        // Each field goes on its own tab-indented line, and fields that were never set print as
        // the text null.
        return "AddressBookEntity{" +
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
