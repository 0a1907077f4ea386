package com.selvotra.mind.module.edge.move.model.entity;

import android.util.Pair;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A vertex the selected edges can move to: desc is its shortened name, and indexPairList holds the
 * start and end of every keyword match in the full name.
 */
public class VertexSearchResultItem implements Serializable, Comparable<VertexSearchResultItem> {

    public PureVertexEntity pureVertexEntity;
    public String desc;
    public List<Pair<Integer, Integer>> indexPairList;

    @Override
    public String toString() {
        return "VertexSearchResultItem{\n" +
                "\tdesc=" + desc + "\n" +
                "\tpureVertexEntity=" + pureVertexEntity + "\n" +
                '}';
    }

    /**
     * Newest update first, then newest creation first, as in the edge search results.
     */
    @Override
    public int compareTo(VertexSearchResultItem other) {
        int byUpdate = Long.compare(other.pureVertexEntity.updateTime, this.pureVertexEntity.updateTime);
        if (byUpdate != 0) {
            return byUpdate;
        }
        return Long.compare(other.pureVertexEntity.createTime, this.pureVertexEntity.createTime);
    }
}
