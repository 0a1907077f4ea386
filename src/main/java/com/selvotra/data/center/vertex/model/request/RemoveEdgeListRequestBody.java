/*
 * Describes detaching one child vertex, given by id, from several parents at once within an owner
 * and org. The aboutNote flag, per its comment, targets note children.
 */
package com.selvotra.data.center.vertex.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;
import java.util.List;

/**
 * <p>批量删除边缘请求体</p>
 */
public class RemoveEdgeListRequestBody extends BaseRequestBody implements Serializable {

    /**
     * Serialization version stamp; if it changes, older serialized instances no longer
     * deserialize.
     */
    private static final long serialVersionUID = 5213230387175987834L;

    /**
     * 要移除的父节点 ID 列表
     */
    public List<String> parentIdList;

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
        // parentIdList prints through the list's own toString, and a null list prints as null.
        return new StringBuilder()
                .append("RemoveEdgeListRequestBody{")
                .append("\n\tparentIdList=").append(parentIdList)
                .append("\n\tid=").append(id)
                .append("\n\towner=").append(owner)
                .append("\n\torg=").append(org)
                .append("\n\taboutNote=").append(aboutNote)
                .append("\n")
                .append('}')
                .toString();
    }

}
