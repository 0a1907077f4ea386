/*
 * Holds one fuzzy-search hit: the matched vertex wrapper plus selection and display flags. Items
 * are ordered and indexed by the vertex name and report item type 4 to the list adapter.
 */
package com.selvotra.mind.module.vertex.isolated.search.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.index.entity.PinyinEntity;
import app.util.text.StringHelper;

import java.io.Serializable;

public class VertexIsolatedSearchResultItem extends PinyinEntity implements Serializable,Comparable<VertexIsolatedSearchResultItem>, MultiItemEntity {
    private static final long serialVersionUID = -7933570575004370791L;
    public VertexWrapperEntity vertexWrapperEntity;
    public boolean isSelected;
    public boolean hasForeignParent;
    public String suffix;
    public boolean aboutNode;

    @Override
    public String getTarget() {
        // Supplies the vertex name as the text PinyinEntity works on; a null vertexWrapperEntity
        // makes this throw NullPointerException.
        return vertexWrapperEntity.name;
    }

    @Override
    public String toString() {
        return StringHelper.appendBooleanStringChar(StringHelper.newStringBuilderOf("VertexIsolatedSearchResultItem{\n\tvertexWrapperEntity=").append(this.vertexWrapperEntity).append("\n\tisSelected=").append(this.isSelected).append("\n\thasForeignParent=").append(this.hasForeignParent).append("\n\tsuffix=").append(this.suffix).append("\n\taboutNode="), this.aboutNode, "\n", '}');
    }

    @Override
    public int compareTo(VertexIsolatedSearchResultItem another) {
        // Orders by vertex name with String.compareTo, which is case-sensitive and compares UTF-16
        // code units; a null name on either side throws NullPointerException.
        return vertexWrapperEntity.name.compareTo(another.vertexWrapperEntity.name);
    }

    @Override
    public int getItemType() {
        // Must equal the type registered in
        // VertexIsolatedSearchResultItemAdapter.registerItemTypes().
        return 4;
    }
}
