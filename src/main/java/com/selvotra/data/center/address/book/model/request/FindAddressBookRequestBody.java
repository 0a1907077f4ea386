/*
 * Request payload with uid, the contact being searched for and the owner, on top of
 * BaseRequestBody. Its fields match DeleteAddressBookRequestBody, and in toString null values
 * print as null.
 */
package com.selvotra.data.center.address.book.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;

public class FindAddressBookRequestBody extends BaseRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String uid; // 联系人的 UserId
    public String contact; // 希望查找的联系人
    public String owner; // 通讯录的所有者的用户 id

    @Override
    public String toString() {
        return "FindAddressBookRequestBody{" +
                "\n\tuid=" + uid +
                "\n\tcontact=" + contact +
                "\n\towner=" + owner +
                "\n" +
                '}';
    }
}
