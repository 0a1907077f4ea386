/*
 * Names the vertices to delete by an ID list, together with the owner and org they belong to, and
 * prints them for logging.
 */
package com.selvotra.data.center.vertex.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;
import java.util.List;

/**
 * <p>删除顶点请求体</p>
 */
public class DeleteVertexRequestBody extends BaseRequestBody implements Serializable {

    /**
     * Serialization version stamp; if it changes, older serialized instances no longer
     * deserialize.
     */
    private static final long serialVersionUID = 5213230387175987834L;

    /**
     * 顶点 ID 列表
     */
    public List<String> idList;

    /**
     * 顶点所有者
     */
    public String owner;

    /**
     * 顶点所属组织
     */
    public String org;

    @Override
    public String toString() {
        // idList prints through the list's own toString, and a null list prints as null.
        return new StringBuilder()
                .append("DeleteVertexRequestBody{")
                .append("\n\tidList=").append(idList)
                .append("\n\towner=").append(owner)
                .append("\n\torg=").append(org)
                .append("\n")
                .append('}')
                .toString();
    }

}
