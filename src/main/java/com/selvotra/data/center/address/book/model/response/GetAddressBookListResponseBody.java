/*
 * One page of contact results with element type T. A non-null lastEvaluatedKey is passed back as
 * GetAddressBookListRequestBody.exclusiveStartKey to request the following page.
 */
package com.selvotra.data.center.address.book.model.response;

import java.io.Serializable;
import java.util.List;

public class GetAddressBookListResponseBody<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public List<T> list;
    public String lastEvaluatedKey;

    @Override
    public String toString() {
        return "GetAddressBookListResponseBody{" +
                "\n\tlist=" + list +
                "\n\tlastEvaluatedKey=" + lastEvaluatedKey +
                "\n" +
                '}';
    }
}
