/*
 * Query for one page of an owner's contacts, optionally filtered by name and remark.
 */
package com.selvotra.data.center.address.book.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;

public class GetAddressBookListRequestBody extends BaseRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String uid; // 通讯录的所有者的用户 id
    public String name; // 联系人的用户名
    public String remark; // 对联系人的备注
    public String owner; // 登录用户
    /**
     * Page size, held as a long that stays 0 if the caller never sets it.
     */
    public long limit;
    public boolean fuzzy; // 是否模糊查询（name 与 remark）
    /**
     * To fetch the next page, copy lastEvaluatedKey from the previous
     * GetAddressBookListResponseBody into this field; leave it null for the first page.
     */
    public String exclusiveStartKey; // 如果上一次调用的 LastEvaluatedKey 值非空，则本次调用以该值作为 ExclusiveStartKey 值。

    @Override
    public String toString() {
        return "GetAddressBookListRequestBody{" +
                "\n\tuid=" + uid +
                "\n\tname=" + name +
                "\n\tremark=" + remark +
                "\n\towner=" + owner +
                "\n\tlimit=" + limit +
                "\n\tfuzzy=" + fuzzy +
                "\n\texclusiveStartKey=" + exclusiveStartKey +
                "\n" +
                '}';
    }
}
