/*
 * Serializable list entry for one displayed vertex. It holds the wrapped VertexWrapperEntity,
 * route, link and remark counts each paired with a text form, an update time description and an
 * updated flag. Entries order newest first, and getItemType places them as view type 4.
 */
package com.selvotra.mind.module.edge.valid.display.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import java.io.Serializable;

public class EvtaTiaDisplayItem implements Serializable, Comparable<EvtaTiaDisplayItem>, MultiItemEntity {
    /**
     * Kept fixed so that serialized entries still match this class when its fields change
     * compatibly.
     */
    private static final long serialVersionUID = -7933570575004370791L;

    public String id;

    public String updateTimeDesc;

    public VertexWrapperEntity vertexWrapperEntity;

    public int routeCount;

    public String routeCountStr;

    public int linkCount;

    public String linkCountStr;

    public int remarkCount;

    public String remarkCountStr;

    public boolean updated;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EvtaTiaDisplayItem{\n");
        sb.append("\tid=").append(id).append("\n");
        sb.append("\tupdateTimeDesc=").append(updateTimeDesc).append("\n");
        sb.append("\tvertexWrapperEntity=").append(vertexWrapperEntity).append("\n");
        sb.append("\trouteCount=").append(routeCount).append("\n");
        sb.append("\trouteCountStr=").append(routeCountStr).append("\n");
        sb.append("\tlinkCount=").append(linkCount).append("\n");
        sb.append("\tlinkCountStr=").append(linkCountStr).append("\n");
        sb.append("\tremarkCount=").append(remarkCount).append("\n");
        sb.append("\tremarkCountStr=").append(remarkCountStr).append("\n");
        sb.append("\tupdated=").append(updated).append("\n");
        sb.append('}');
        return sb.toString();
    }

    /**
     * Orders by updateTime descending, then by createTime descending; both entries need a non-null
     * vertexWrapperEntity. Example: updateTime 200 against 100 gives l = 100, so the method
     * returns -1 and this entry sorts first. Equal updateTimes with createTime 5 against 9 give r
     * = -4, which returns 1.
     */
    @Override
    public int compareTo(EvtaTiaDisplayItem o) {
        long l = vertexWrapperEntity.updateTime - o.vertexWrapperEntity.updateTime;
        if (l < 0) {
            return 1;
        } else if (l > 0) {
            return -1;
        } else {
            long r = vertexWrapperEntity.createTime - o.vertexWrapperEntity.createTime;
            if (r < 0) {
                return 1;
            } else if (r > 0) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * This is the same number that the search adapter maps to the item_edge_valid_search_result
     * layout.
     */
    @Override
    public int getItemType() {
        return 4;
    }
}
