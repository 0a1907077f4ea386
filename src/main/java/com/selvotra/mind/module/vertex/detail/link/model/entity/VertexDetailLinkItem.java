/*
 * Serializable row for one link: its id, its index in the fragment's list, and the url entity that
 * holds url and urlName. It joins the multi-type adapter through a fixed item type.
 */
package com.selvotra.mind.module.vertex.detail.link.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;

import app.util.text.StringHelper;

import java.io.Serializable;

public class VertexDetailLinkItem implements Serializable, Comparable<VertexDetailLinkItem>, MultiItemEntity {
    private static final long serialVersionUID = -7933570575004370791L;
    public String id;
    /**
     * The fragment uses this as the index into its items list when it edits or removes a row, and
     * skips the change when the value is negative.
     */
    public int position;
    public PureVertexUrlEntity pureVertexUrlEntity;

    @Override
    public String toString() {
        // Builds a multi-line, tab-indented dump, which the fragment's log messages print.
        StringBuilder builder = StringHelper.newStringBuilderOf("VertexDetailLinkItem{\n\tid=").append(this.id)
                .append("\n\tposition=").append(this.position)
                .append("\n\tpureVertexUrlEntity=").append(this.pureVertexUrlEntity)
                .append("\n").append('}');
        return builder.toString();
    }

    @Override
    public int compareTo(VertexDetailLinkItem item) {
        return 0;
    }

    @Override
    public int getItemType() {
        // Every link row reports this same view type, and the adapter picks the row layout from
        // it.
        return 4;
    }
}
