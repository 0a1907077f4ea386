/*
 * Row entity for the follow management list. It carries one followed entry's id, its wrapped
 * vertex, and the display counts with their text forms. It reports a fixed item type of 4 to the
 * multi-type adapter and sorts newest first by the wrapped vertex's update time, then by its
 * create time.
 */
package com.selvotra.mind.module.vertex.follow.management.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.util.text.StringHelper;

import java.io.Serializable;

public class PelbeTixManagementItem implements Serializable, Comparable<PelbeTixManagementItem>, MultiItemEntity {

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


    @Override
    public int getItemType() {
        // Every instance reports the same value, so all rows share one view type in the adapter.
        return 4;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringHelper.newStringBuilderOf("PelbeTixManagementItem{\n")
                .append("\tid=").append(id).append("\n")
                .append("\tupdateTimeDesc=").append(updateTimeDesc).append("\n")
                .append("\tvertexWrapperEntity=").append(vertexWrapperEntity).append("\n")
                .append("\trouteCount=").append(routeCount).append("\n")
                .append("\trouteCountStr=").append(routeCountStr).append("\n")
                .append("\tlinkCount=").append(linkCount).append("\n")
                .append("\tlinkCountStr=").append(linkCountStr).append("\n")
                .append("\tremarkCount=").append(remarkCount).append("\n")
                .append("\tremarkCountStr=").append(remarkCountStr).append("\n")
                .append('}');
        return sb.toString();
    }

    @Override
    public int compareTo(PelbeTixManagementItem o) {
        // Descending order: a larger updateTime sorts first, e.g. 200 against 100 gives diff 100
        // and returns -1. Ties fall back to createTime in the same way, and 0 is returned only
        // when both times match. Both items need a non-null vertexWrapperEntity.
        long diff = vertexWrapperEntity.updateTime - o.vertexWrapperEntity.updateTime;
        if (diff < 0) {
            return 1;
        } else if (diff > 0) {
            return -1;
        } else {
            long diff2 = vertexWrapperEntity.createTime - o.vertexWrapperEntity.createTime;
            if (diff2 < 0) {
                return 1;
            } else if (diff2 > 0) {
                return -1;
            } else {
                return 0;
            }
        }
    }
}
