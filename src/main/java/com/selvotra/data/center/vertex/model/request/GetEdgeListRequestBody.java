/*
 * Asks for edges of a list of vertex IDs within an owner and org. It can be narrowed to a foreign
 * visitor and, through foreignerCreateOnly, to nodes that visitor created. The findByName flag,
 * per its comment, switches the lookup to names. The booleans start false, so each filter is off
 * unless a caller sets it.
 */
package com.selvotra.data.center.vertex.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;
import java.util.List;

/**
 * <p>获取边缘列表请求体</p>
 */
public class GetEdgeListRequestBody extends BaseRequestBody implements Serializable {

    /**
     * Serialization version stamp; if it changes, older serialized instances no longer
     * deserialize.
     */
    private static final long serialVersionUID = 5213230387175987834L;

    /**
     * 子节点 ID 列表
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
     * 外部访问者
     */
    public String foreigner;

    /**
     * 只查询外部访问者创建的节点
     */
    public boolean foreignerCreateOnly;

    /**
     * 通过名称查找
     */
    public boolean findByName;

    @Override
    public String toString() {
        // Flags print as true or false, and a null idList or foreigner prints as null.
        return new StringBuilder()
                .append("GetEdgeListRequestBody{")
                .append("\n\tidList=").append(idList)
                .append("\n\towner=").append(owner)
                .append("\n\torg=").append(org)
                .append("\n\tforeigner=").append(foreigner)
                .append("\n\tforeignerCreateOnly=").append(foreignerCreateOnly)
                .append("\n\tfindByName=").append(findByName)
                .append("\n}")
                .toString();
    }

}
