package com.selvotra.user.module.address.book.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One contact row of the address book list (view type 4); the same ten fields as
 * AddressBookEntity, plus the row's selection state.
 */
public class AddressBookItem implements MultiItemEntity, Serializable, Comparable<AddressBookItem> {
    private static final long serialVersionUID = 1L;

    public String uid; // 联系人的 UserId
    public String remark; // 对联系人的备注
    public String name; // 联系人的用户名
    public String headUrl; // 联系人的用户头像
    public String color; // 联系人的用户颜色
    public String idoId; // 联系人的用户 idoId
    public String phone; // 联系人的用户电话
    public String state; // 对联系人的状态
    public boolean onBlacklist; // 是否把联系人拉到黑名单里面了
    public String owner; // 通讯录的所有者的用户 id
    public boolean isSelected; // 是否被选中

    @Override
    public int getItemType() {
        return 4;
    }

    /**
     * Orders by name, then by uid; a missing name sorts first.
     */
    @Override
    public int compareTo(AddressBookItem other) {
        String a = name == null ? "" : name;
        String b = other.name == null ? "" : other.name;
        int byName = a.compareTo(b);
        if (byName != 0) {
            return byName;
        }
        return String.valueOf(uid).compareTo(String.valueOf(other.uid));
    }

    @Override
    public String toString() {
        return "AddressBookItem{" +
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
                "\n\tisSelected=" + isSelected +
                "\n" +
                '}';
    }
}
