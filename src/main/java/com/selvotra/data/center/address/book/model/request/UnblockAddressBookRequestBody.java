package com.selvotra.data.center.address.book.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;

/**
 * Counterpart of BlockAddressBookRequestBody, with the same two fields.
 */
public class UnblockAddressBookRequestBody extends BaseRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String uid; // 联系人的 UserId
    public String owner; // 通讯录的所有者的用户 id

    @Override
    public String toString() {
        return "UnblockAddressBookRequestBody{" +
                "\n\tuid=" + uid +
                "\n\towner=" + owner +
                "\n" +
                '}';
    }
}
