/*
 * Request payload holding only a uid on top of whatever BaseRequestBody declares, and toString
 * prints that uid on its own tab-indented line.
 */
package com.selvotra.data.center.address.book.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;

public class RefreshAddressBookRequestBody extends BaseRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String uid; // 联系人的 UserId

    @Override
    public String toString() {
        return "RefreshAddressBookRequestBody{" +
                "\n\tuid=" + uid +
                "\n" +
                '}';
    }
}
