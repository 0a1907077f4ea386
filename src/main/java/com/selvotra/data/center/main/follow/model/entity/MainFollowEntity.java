/*
 * Holds one entry built around a VertexWrapperEntity: an id, an update-time text, and three
 * counts, each paired with a String form. It is a plain Serializable holder with a multi-line
 * toString.
 */
package com.selvotra.data.center.main.follow.model.entity;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import java.io.Serializable;

public class MainFollowEntity implements Serializable {
    private static final long serialVersionUID = -7933570575004370791L;

    public String id;
    public String updateTimeDesc;
    public VertexWrapperEntity vertexWrapperEntity;

    /**
     * Each int count and its String twin are separate fields that nothing links, so code that
     * changes one must also update the other.
     */
    public int routeCount;
    public String routeCountStr;
    public int linkCount;
    public String linkCountStr;
    public int remarkCount;
    public String remarkCountStr;

    @Override
    public String toString() {
        return "MainFollowEntity{" + "\n\tid=" + id +
                "\n\tupdateTimeDesc=" + updateTimeDesc +
                "\n\tvertexWrapperEntity=" + vertexWrapperEntity +
                "\n\trouteCount=" + routeCount +
                "\n\trouteCountStr=" + routeCountStr +
                "\n\tlinkCount=" + linkCount +
                "\n\tlinkCountStr=" + linkCountStr +
                "\n\tremarkCount=" + remarkCount +
                "\n\tremarkCountStr=" + remarkCountStr +
                "\n" + '}';
    }
}
