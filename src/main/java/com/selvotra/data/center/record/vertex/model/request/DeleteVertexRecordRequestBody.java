/*
 * Request body for deleting vertex records that can carry vertex ids, record ids and orgs as lists
 * next to a single owner and org; there is no constructor, so any field the caller skips stays
 * null, and toString prints each list through its own toString.
 */
package com.selvotra.data.center.record.vertex.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;
import java.util.List;

public class DeleteVertexRecordRequestBody extends BaseRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public List<String> vertexIdList;
    public List<String> recordIdList;
    public List<String> orgList;

    public String owner;
    public String org;


    @Override
    public String toString() {
        return "DeleteVertexRecordRequestBody{" +
                "\n\tvertexIdList=" + vertexIdList +
                "\n\trecordIdList=" + recordIdList +
                "\n\torgList=" + orgList +
                "\n\towner=" + owner +
                "\n\torg=" + org +
                "\n" +
                '}';
    }
}
