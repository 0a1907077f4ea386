/*
 * Request payload for adding a contact: the contact's profile fields plus verificationInfo and the
 * book owner, on top of whatever common fields BaseRequestBody declares. It mirrors
 * AddressBookEntity, except that verificationInfo takes the place of the onBlacklist flag.
 */
package com.selvotra.data.center.address.book.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;

public class AddAddressBookRequestBody extends BaseRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String uid; // 联系人的 UserId
    public String remark; // 对联系人的备注
    public String name; // 联系人的用户名
    public String headUrl; // 联系人的用户头像
    public String color; // 联系人的用户颜色
    public String idoId; // 联系人的用户 idoId
    public String phone; // 联系人的用户电话
    public String state;// 对联系人的状态
    public String verificationInfo; // 加为好友所使用的验证信息
    public String owner; // 通讯录的所有者的用户 id

    @Override
    public String toString() {
        // One tab-indented line per field, with unset fields printed as null.
        return "AddAddressBookRequestBody{" +
                "\n\tuid=" + uid +
                "\n\tremark=" + remark +
                "\n\tname=" + name +
                "\n\theadUrl=" + headUrl +
                "\n\tcolor=" + color +
                "\n\tidoId=" + idoId +
                "\n\tphone=" + phone +
                "\n\tstate=" + state +
                "\n\tverificationInfo=" + verificationInfo +
                "\n\towner=" + owner +
                "\n" +
                '}';
    }
}
