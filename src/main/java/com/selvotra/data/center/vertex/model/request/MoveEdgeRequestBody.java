/*
 * Describes moving a batch of child vertices, given by idList, from one parent to another within
 * an owner and org. Each parent is identified by both ID and name. The note flags for the source
 * and the target are independent, so a move can go from a parent's note children to its ordinary
 * children, or the other way round.
 */
package com.selvotra.data.center.vertex.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;
import java.util.List;

/**
 * <p>批量移动边缘请求体</p>
 */
public class MoveEdgeRequestBody extends BaseRequestBody implements Serializable {

    /**
     * Serialization version stamp; if it changes, older serialized instances no longer
     * deserialize.
     */
    private static final long serialVersionUID = 5213230387175987834L;

    /**
     * 要移动的父节点 ID
     */
    public String fromParentId;

    /**
     * 要移动的父节点名称
     */
    public String fromParentName;

    /**
     * 要移到的父节点 ID
     */
    public String toParentId;

    /**
     * 要移到的父节点名称
     */
    public String toParentName;

    /**
     * 要移动的 child ID 列表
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

    /**
     * 是否操作顶点原来的 note 子节点
     */
    public boolean fromAboutNote;

    /**
     * 是否操作顶点后面的 note 子节点
     */
    public boolean toAboutNote;

    @Override
    public String toString() {
        // The name fields print beside their IDs, idList prints through the list's own toString,
        // and each note flag prints false when never set.
        return new StringBuilder()
                .append("RemoveEdgeRequestBody{")
                .append("\n\tfromParentId=").append(fromParentId)
                .append("\n\tfromParentName=").append(fromParentName)
                .append("\n\ttoParentId=").append(toParentId)
                .append("\n\ttoParentName=").append(toParentName)
                .append("\n\tidList=").append(idList)
                .append("\n\towner=").append(owner)
                .append("\n\torg=").append(org)
                .append("\n\tfromAboutNote=").append(fromAboutNote)
                .append("\n\ttoAboutNote=").append(toAboutNote)
                .append("\n}")
                .toString();
    }

}
