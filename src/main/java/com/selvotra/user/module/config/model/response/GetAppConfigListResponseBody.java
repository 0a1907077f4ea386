/*
 * Adds paging counters to the common response body; toString prints only these five counters, not
 * the inherited fields.
 */
package com.selvotra.user.module.config.model.response;

import com.selvotra.common.mvx.model.response.CommonResponseBody;

public class GetAppConfigListResponseBody<T> extends CommonResponseBody<T> {

    public int recordCount;
    public int totalCount;
    public int totalPage;
    public int pageNo;
    public int pageSize;

    @Override
    public String toString() {
        return new StringBuilder("GetAppConfigListResponseBody{\n\trecordCount=").append(recordCount)
                .append("\n\ttotalCount=").append(totalCount).append("\n\ttotalPage=").append(totalPage)
                .append("\n\tpageNo=").append(pageNo).append("\n\tpageSize=").append(pageSize).append("\n")
                .append('}').toString();
    }
}
