/*
 * Holds one edge search result row of list type 4: the wrapped vertex entity plus display strings
 * and counts. Sorting puts the most recently updated vertices first.
 */
package com.selvotra.mind.module.edge.valid.search.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import java.io.Serializable;

public class EvtaTiaSearchResultItem implements Serializable, Comparable<EvtaTiaSearchResultItem>, MultiItemEntity {

    private static final long serialVersionUID = -7933570575004370791L;

    /**
     * compareTo reads updateTime and createTime from this entity, so it must be set before items
     * are sorted.
     */
    public VertexWrapperEntity vertexWrapperEntity;

    public String id;
    public String projectDesc;
    public String updateTimeDesc;

    public int routeCount;
    public int linkCount;
    public int remarkCount;
    /**
     * Each count is paired with a separate string field; neither form is derived from the other in
     * this class.
     */
    public String linkCountStr;
    public String routeCountStr;
    public String remarkCountStr;


    @Override
    public String toString() {
        return "EvtaTiaSearchResultItem{\n" +
                "\tid=" + id + "\n" +
                "\tupdateTimeDesc=" + updateTimeDesc + "\n" +
                "\tprojectDesc=" + projectDesc + "\n" +
                "\tvertexWrapperEntity=" + vertexWrapperEntity + "\n" +
                "\trouteCount=" + routeCount + "\n" +
                "\trouteCountStr=" + routeCountStr + "\n" +
                "\tlinkCount=" + linkCount + "\n" +
                "\tlinkCountStr=" + linkCountStr + "\n" +
                "\tremarkCount=" + remarkCount + "\n" +
                "\tremarkCountStr=" + remarkCountStr + "\n" +
                '}';
    }

    @Override
    public int compareTo(EvtaTiaSearchResultItem other) {

        // newest update first, then newest creation first
        long difference = this.vertexWrapperEntity.updateTime - other.vertexWrapperEntity.updateTime;
        if (difference < 0) {
            return 1;
        } else if (difference > 0) {
            return -1;
        }

        difference = this.vertexWrapperEntity.createTime - other.vertexWrapperEntity.createTime;
        if (difference < 0) {
            return 1;
        } else if (difference > 0) {
            return -1;
        }

        // Equal update and creation times count as equal for sorting.
        return 0;
    }

    @Override
    public int getItemType() {
        // Type 4 is the value HomeSearchResultItemAdapter registers for its edge result layout.
        return 4;
    }

}
