/*
 * Request payload carrying three ids (uid, contact and owner) on top of BaseRequestBody. It has
 * the same fields as FindAddressBookRequestBody, and toString prints one field per line.
 */
package com.selvotra.data.center.address.book.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;

public class DeleteAddressBookRequestBody extends BaseRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String uid; // 联系人的 UserId
    public String contact; // 联系人的用户 UserId
    public String owner; // 通讯录的所有者的用户 id

    @Override
    public String toString() {
        return "DeleteAddressBookRequestBody{" +
                "\n\tuid=" + uid +
                "\n\tcontact=" + contact +
                "\n\towner=" + owner +
                "\n" +
                '}';
    }
}
