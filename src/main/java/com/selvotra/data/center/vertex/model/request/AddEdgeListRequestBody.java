/*
 * Holds the input for attaching several child vertices under one parent vertex in a single
 * request. It carries the parent ID, the child entities, owner and org, an optional sibling ID to
 * insert before, and a flag for note children. Callers set the public fields directly, and
 * toString renders each field on its own tab-indented line for logging.
 */
package com.selvotra.data.center.vertex.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import java.io.Serializable;
import java.util.List;

/**
 * <p>添加边缘列表请求体</p>
 */
public class AddEdgeListRequestBody extends BaseRequestBody implements Serializable {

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
     * 子顶点实体集
     */
    public List<RealmVertexEntity> childVertexEntityList;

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
        // childVertexEntityList prints through the list's own toString, which in turn calls each
        // entity's toString. A null list prints as null.
        return new StringBuilder()
                .append("AddEdgeRequestBody{")
                .append("\n\tparentId=").append(parentId)
                .append("\n\tchildVertexEntityList=").append(childVertexEntityList)
                .append("\n\towner=").append(owner)
                .append("\n\torg=").append(org)
                .append("\n\tnextBrotherId=").append(nextBrotherId)
                .append("\n\taboutNote=").append(aboutNote)
                .append("\n}")
                .toString();
    }

}
