/*
 * Request body for looking up vertex records by one entity id or a list of them, narrowed by
 * owner, org and category, with three boolean flags named fuzzy, isReceive and isUpdate.
 */
package com.selvotra.data.center.record.vertex.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;
import java.util.List;

public class GetVertexRecordListRequestBody extends BaseRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String entityId;
    public String owner;
    public String org;
    public String categoryId;
    public List<String> entityIdList;
    /**
     * The three flags are primitives that default to false, so a flag the caller never set cannot
     * be told apart from an explicit false.
     */
    public boolean fuzzy;
    public boolean isReceive;//是否是收到的分享记录
    public boolean isUpdate;

    @Override
    public String toString() {
        return "GetVertexListRequestBody{" +
                "\n\tentityId=" + entityId +
                "\n\towner=" + owner +
                "\n\torg=" + org +
                "\n\tcategoryId=" + categoryId +
                "\n\tentityIdList=" + entityIdList +
                "\n\tfuzzy=" + fuzzy +
                "\n\tisReceive=" + isReceive +
                "\n\tisUpdate=" + isUpdate +
                "\n" +
                '}';
    }
}
