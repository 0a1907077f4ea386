/*
 * Request body for a paged list of notification records, carrying a user id, a list of type
 * strings, and page number and size on top of whatever BaseRequestBody adds.
 */
package com.selvotra.data.center.record.notification.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;
import java.util.List;

public class GetNotificationRecordListRequestBody extends BaseRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    /**
     * id starts at a preset value rather than the default 0 when the caller never sets it.
     */
    public long id = -39321L;
    public String uid;
    public List<String> typeList;
    public int pageNo;
    public int pageSize;

    @Override
    public String toString() {
        return "GetNotificationRecordListRequestBody{" +
                "\n\tuid=" + uid +
                "\n\ttypeList=" + typeList +
                "\n\tpageNo=" + pageNo +
                "\n\tpageSize=" + pageSize +
                "\n" +
                '}';
    }
}
