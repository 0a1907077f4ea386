/*
 * List row for one vertex on the isolated-vertex screen, wrapping a PureVertexEntity together with
 * selection and display flags. The vertex name drives three paths: getTarget gives the index
 * helper the text it turns into a letter tag, compareTo orders rows by that name, and getItemType
 * gives the multi-item adapter one fixed view type, 4, for every row. Rows are Serializable so
 * they can be written into a Bundle or Intent.
 */
package com.selvotra.mind.module.vertex.isolated.display.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import app.index.entity.PinyinEntity;

import java.io.Serializable;

public class VertexIsolatedDisplayItem extends PinyinEntity implements Serializable, Comparable<VertexIsolatedDisplayItem>, MultiItemEntity {
    private static final long serialVersionUID = -7933570575004370791L;

    /**
     * Must be non-null and carry a non-null name before any sorting, indexing or comparing,
     * because getTarget and compareTo read its name directly; compareTo uses String.compareTo, so
     * ordering is case-sensitive and by character code, not by pinyin.
     */
    public PureVertexEntity pureVertexEntity;
    public boolean isSelected;
    public boolean hasForeignParent;
    public String suffix;
    public boolean aboutNode;

    public VertexIsolatedDisplayItem() {
    }

    @Override
    public String getTarget() {
        return pureVertexEntity.name;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("VertexIsolatedDisplayItem{")
                .append("\n\tpureVertexEntity=").append(pureVertexEntity)
                .append("\n\tisSelected=").append(isSelected)
                .append("\n\thasForeignParent=").append(hasForeignParent)
                .append("\n\tsuffix=").append(suffix)
                .append("\n\taboutNode=").append(aboutNode).append("\n")
                .append("}")
                .toString();
    }


    @Override
    public int compareTo(VertexIsolatedDisplayItem entity) {
        return pureVertexEntity.name.compareTo(entity.pureVertexEntity.name);
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
