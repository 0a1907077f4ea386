/*
 * Request body for updating one vertex record, carrying recordId, parentId, owner, org and a full
 * children list, plus childId and nextBrotherId for a change to a single child.
 */
package com.selvotra.data.center.record.vertex.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;
import java.util.List;

public class UpdateVertexRecordRequestBody extends BaseRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String recordId;//标识操作对象
    public String parentId;
    public String owner;
    public String org;
    public List<String> children;
    public String childId;//在children列表中，对子节点操作，添加or删除，一次操作处理一个节点
    /**
     * Every field here is a reference type, so any unset field is null and toString prints it as
     * the text null.
     */
    public String nextBrotherId;

    @Override
    public String toString() {
        return "UpdateVertexRecordRequestBody{" +
                "\n\trecordId=" + recordId +
                "\n\tparentId=" + parentId +
                "\n\towner=" + owner +
                "\n\torg=" + org +
                "\n\tchildren=" + children +
                "\n\tchildId=" + childId +
                "\n\tnextBrotherId=" + nextBrotherId +
                "\n" +
                '}';
    }
}
