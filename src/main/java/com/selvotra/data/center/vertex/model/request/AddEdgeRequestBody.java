/*
 * Holds the input for attaching one child vertex under a parent vertex. Apart from a single
 * childVertexEntity in place of a list, it has the same fields as AddEdgeListRequestBody. Callers
 * set the public fields directly, and toString only builds a log string.
 */
package com.selvotra.data.center.vertex.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import java.io.Serializable;

/**
 * <p>添加边缘请求体</p>
 */
public class AddEdgeRequestBody extends BaseRequestBody implements Serializable {

    /**
     * Serialization version stamp; if it changes, instances serialized before the change fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 5213230387175987834L;

    /**
     * 父顶点 ID
     */
    public String parentId;

    /**
     * 子顶点实体
     */
    public RealmVertexEntity childVertexEntity;

    /**
     * 顶点所有者
     */
    public String owner;
    /**
     * 顶点所属组织
     */
    public String org;

    /**
     * 将当前边缘放到那个边缘之前
     */
    public String nextBrotherId;

    /**
     * 是否操作顶点下的 note 子节点
     */
    public boolean aboutNote;

    @Override
    public String toString() {
        // The child entity is appended through its own toString, so a null child prints as null
        // and aboutNote prints false when never set.
        return new StringBuilder()
                .append("AddEdgeRequestBody{")
                .append("\n\tparentId=").append(parentId)
                .append("\n\tchildVertexEntity=").append(childVertexEntity)
                .append("\n\towner=").append(owner)
                .append("\n\torg=").append(org)
                .append("\n\tnextBrotherId=").append(nextBrotherId)
                .append("\n\taboutNote=").append(aboutNote)
                .append("\n}")
                .toString();
    }

}
