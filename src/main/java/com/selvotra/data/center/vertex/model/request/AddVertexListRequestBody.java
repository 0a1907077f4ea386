/*
 * Pairs a parent vertex with a list of vertices to add for it, both as PureVertexEntity, and
 * prints both for logging.
 */
package com.selvotra.data.center.vertex.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import java.io.Serializable;
import java.util.List;

/**
 * <p>添加顶点列表请求体</p>
 */
public class AddVertexListRequestBody extends BaseRequestBody implements Serializable {

    /**
     * Serialization version stamp; altering it breaks deserialization of instances stored under
     * the old value.
     */
    private static final long serialVersionUID = 5213230387175987834L;

    /**
     * 待添加的 parent 节点
     */
    public PureVertexEntity parent;

    /**
     * 待添加的顶点列表
     */
    public List<PureVertexEntity> list;

    @Override
    public String toString() {
        // Both parent and list are appended through their own toString methods, so a null value
        // prints as null.
        return new StringBuilder()
                .append("AddVertexListRequestBody{")
                .append("\n\tparent=").append(parent)
                .append("\n\tlist=").append(list)
                .append("\n}")
                .toString();
    }

}
