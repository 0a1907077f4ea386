/*
 * Holds one followed vertex as a serializable list row: its id, an update-time label, the wrapped
 * vertex, and route, link and remark counts, each with a display string. Rows report view type 4
 * to a multi-type adapter. They sort through compareTo on the wrapped vertex's timestamps.
 */
package com.selvotra.mind.module.main.follow.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import java.io.Serializable;

public class MainFollowItem implements Serializable, Comparable<MainFollowItem>, MultiItemEntity {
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
    public String toString() {
        return "MainFollowItem{\n" +
                "\tid=" + id + "\n" +
                "\tupdateTimeDesc=" + updateTimeDesc + "\n" +
                "\tvertexWrapperEntity=" + vertexWrapperEntity + "\n" +
                "\trouteCount=" + routeCount + "\n" +
                "\trouteCountStr=" + routeCountStr + "\n" +
                "\tlinkCount=" + linkCount + "\n" +
                "\tlinkCountStr=" + linkCountStr + "\n" +
                "\tremarkCount=" + remarkCount + "\n" +
                "\tremarkCountStr=" + remarkCountStr + "\n" +
                "}";
    }

    @Override
    public int compareTo(MainFollowItem item) {
        // Sorts newest first, and both items must have a non-null vertexWrapperEntity. If this
        // updateTime is 100 and the other's is 200, result is -100 and 1 is returned, so this item
        // sorts after the other. When update times are equal, createTime decides by the same
        // descending rule, and 0 comes back only when both timestamps match.
        long result = vertexWrapperEntity.updateTime - item.vertexWrapperEntity.updateTime;
        if (result < 0) {
            return 1;
        } else if (result > 0) {
            return -1;
        } else {
            result = vertexWrapperEntity.createTime - item.vertexWrapperEntity.createTime;
            return result < 0 ? 1 : result > 0 ? -1 : 0;
        }
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
