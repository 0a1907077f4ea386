/*
 * Holds one node of a generic tree for JSON and Java serialization. Each node carries a name, an
 * id, an order, visible and enable flags, an icon id and an extra payload of type T, with child
 * nodes nested in children.
 */
package com.selvotra.data.center.dynamic.model.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CommonTreeNode<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    public String              nodeName;
    /**
     * strId, nodeOrder and extraDataId are written to and read from JSON under the keys id, order
     * and iconDrawableId.
     */
    @JSONField(name = "id")
    public String strId;
    @JSONField(name = "order")
    public int     nodeOrder;
    public T                           extra;
    public boolean                     visible;
    public boolean                     enable;
    @JSONField(name = "iconDrawableId")
    public int extraDataId; // 图标id

    /**
     * Excluded only from serialization, so a node written to JSON leaves out its children while
     * children in incoming JSON are still read.
     */
    @JSONField(serialize = false)
    public List<CommonTreeNode<T>> children;

    @Override
    public String toString() {
        return new StringBuilder("CommonTreeNode{\n\tnodeName=")
                .append(nodeName)
                .append("\n\tstrId=")
                .append(strId)
                .append("\n\tnodeOrder=")
                .append(nodeOrder)
                .append("\n\textra=")
                .append(extra)
                .append("\n\tvisible=")
                .append(visible)
                .append("\n\tenable=")
                .append(enable)
                .append("\n\textraDataId=")
                .append(extraDataId)
                .append("\n\tchildren=")
                .append(children)
                .append("\n")
                .append('}').toString();
    }
}
