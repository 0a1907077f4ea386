/*
 * Request body that names a parent by parentId, scoped by owner and org, and carries a list of
 * child ids as plain strings; unlike UpdateVertexRecordRequestBody it has no recordId, childId or
 * nextBrotherId.
 */
package com.selvotra.data.center.record.vertex.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;
import java.util.List;

public class UpdateVertexRecordListRequestBody extends BaseRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public String parentId;
    public String owner;
    public String org;
    public List<String> children;

    @Override
    public String toString() {
        return "UpdateVertexRecordListRequestBody{" +
                "\n\tparentId=" + parentId +
                "\n\towner=" + owner +
                "\n\torg=" + org +
                "\n\tchildren=" + children +
                "\n" +
                '}';
    }
}
