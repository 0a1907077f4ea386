/*
 * Represents one quote row in the vertex detail quote list, wrapping a VertexWrapperEntity with an
 * id and a preformatted update-time string. Sorting a list of these puts the most recently updated
 * vertex first and breaks ties by newer creation time. The multi-item adapter always gets view
 * type 4 for it.
 */
package com.selvotra.mind.module.vertex.detail.quote.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import java.io.Serializable;

public class VertexDetailQuoteItem implements Serializable, Comparable<VertexDetailQuoteItem>, MultiItemEntity {

    private static final long serialVersionUID = -7933570575004370791L;

    public String id;
    public String updateTimeDesc;
    public VertexWrapperEntity vertexWrapperEntity;

    @Override
    public String toString() {
        return new StringBuilder()
                .append("VertexDetailQuoteItem")
                .append("{\n")
                .append("\tid")
                .append("=")
                .append(id)
                .append("\n")
                .append("\tupdateTimeDesc")
                .append("=")
                .append(updateTimeDesc)
                .append("\n")
                .append("\tvertexWrapperEntity")
                .append("=")
                .append(vertexWrapperEntity)
                .append("\n")
                .append('}')
                .toString();
    }

    @Override
    public int compareTo(VertexDetailQuoteItem o) {
        // Both items need a non-null vertexWrapperEntity. With this.updateTime 200 and
        // o.updateTime 100 the diff is 100, so -1 puts this item ahead of o. Equal update times
        // fall through to the same test on createTime, and 0 is returned only when both times
        // match.
        long updateDiff = this.vertexWrapperEntity.updateTime - o.vertexWrapperEntity.updateTime;
        if (updateDiff < 0) {
            return 1;
        } else if (updateDiff > 0) {
            return -1;
        } else {
            long createDiff = this.vertexWrapperEntity.createTime - o.vertexWrapperEntity.createTime;
            if (createDiff < 0) {
                return 1;
            } else if (createDiff > 0) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
