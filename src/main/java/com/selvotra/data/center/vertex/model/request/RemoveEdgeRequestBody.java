/*
 * Describes detaching one child vertex from a single parent, given by both ID and name, within an
 * owner and org. The aboutNote flag, per its comment, targets note children.
 */
package com.selvotra.data.center.vertex.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;

/**
 * <p>移除边缘请求体</p>
 */
public class RemoveEdgeRequestBody extends BaseRequestBody implements Serializable {

    /**
     * Serialization version stamp; if it changes, older serialized instances no longer
     * deserialize.
     */
    private static final long serialVersionUID = 5213230387175987834L;

    /**
     * 要移除的父节点 ID
     */
    public String parentId;

    /**
     * 要移除的父节点名称
     */
    public String parentName;

    /**
     * 要移除的 child ID
     */
    public String id;

    /**
     * 顶点所有者
     */
    public String owner;
    /**
     * 顶点所属组织
     */
    public String org;

    /**
     * 是否操作顶点下的 note 子节点
     */
    public boolean aboutNote;

    @Override
    public String toString() {
        // Each field is printed exactly as set, so a null parentName prints as null and aboutNote
        // prints as false when never assigned.
        return new StringBuilder()
                .append("RemoveEdgeRequestBody{")
                .append("\n\tparentId=").append(parentId)
                .append("\n\tparentName=").append(parentName)
                .append("\n\tid=").append(id)
                .append("\n\towner=").append(owner)
                .append("\n\torg=").append(org)
                .append("\n\taboutNote=").append(aboutNote)
                .append("\n}")
                .toString();
    }

}
