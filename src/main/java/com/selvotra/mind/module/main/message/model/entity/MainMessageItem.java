/*
 * Holds one message row for a multi-type list: a wrapped vertex, counts paired with display
 * strings, forwarding details and member ids. Items sort newest first by forward time, then by the
 * vertex's update time, then by its create time. Every item reports the same item type to the
 * adapter.
 */
package com.selvotra.mind.module.main.message.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import java.io.Serializable;
import java.util.List;

public class MainMessageItem implements Serializable, Comparable<MainMessageItem>, MultiItemEntity {
    private static final long serialVersionUID = -7933570575004370791L;
    public String id;
    public String updateTimeDesc;
    public VertexWrapperEntity vertexWrapperEntity;

    /**
     * Each count is kept beside a separate string field for display, and nothing in this class
     * keeps the two in step.
     */
    public int routeCount;
    public String routeCountStr;
    public int linkCount;
    public String linkCountStr;
    public int remarkCount;
    public String remarkCountStr;
    public boolean isReceive;
    public long forwardTime;
    public List<String> memberIdList;
    public String forwardDesc;
    public String forwardTimeDesc;

    @Override
    public String toString() {
        return "MainMessageItem{" +
                "\n\tid=" + id +
                "\n\tupdateTimeDesc=" + updateTimeDesc +
                "\n\tvertexWrapperEntity=" + vertexWrapperEntity +
                "\n\trouteCount=" + routeCount +
                "\n\trouteCountStr=" + routeCountStr +
                "\n\tlinkCount=" + linkCount +
                "\n\tlinkCountStr=" + linkCountStr +
                "\n\tremarkCount=" + remarkCount +
                "\n\tremarkCountStr=" + remarkCountStr +
                "\n\tisReceive=" + isReceive +
                "\n\tforwardTime=" + forwardTime +
                "\n\tmemberIdList=" + memberIdList +
                "\n\tforwardDesc=" + forwardDesc +
                "\n\tforwardTimeDesc=" + forwardTimeDesc +
                "\n" + '}';
    }

    /**
     * Orders in descending order, so a larger forwardTime sorts first: 200 against 100 gives a
     * result of 100 and returns -1. Equal forward times fall back to
     * vertexWrapperEntity.updateTime and then createTime, so both items need a non-null
     * vertexWrapperEntity once their forward times tie. It returns 0 only when all three values
     * match.
     */
    @Override
    public int compareTo(MainMessageItem another) {
        long result = forwardTime - another.forwardTime;
        if (result < 0) {
            return 1;
        } else if (result > 0) {
            return -1;
        }
        result = vertexWrapperEntity.updateTime - another.vertexWrapperEntity.updateTime;
        if (result < 0) {
            return 1;
        } else if (result > 0) {
            return -1;
        }
        result = vertexWrapperEntity.createTime - another.vertexWrapperEntity.createTime;
        if (result < 0) {
            return 1;
        } else if (result > 0) {
            return -1;
        }
        return 0;
    }

    /**
     * A fixed type means every item maps to the same view type in the multi-item adapter.
     */
    @Override
    public int getItemType() {
        return 4;
    }
}
