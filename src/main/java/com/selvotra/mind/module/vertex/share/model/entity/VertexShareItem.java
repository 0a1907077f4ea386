/*
 * Holds one address book contact shown as a share candidate in the grid. It carries display data
 * plus the selection and rejection flags, which VertexShareActivity changes in place on the items
 * it holds. Items sort by name and report one fixed view type to the multi-item adapter.
 */
package com.selvotra.mind.module.vertex.share.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class VertexShareItem implements Serializable, Comparable<VertexShareItem>, MultiItemEntity {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -7933570575004370791L;

    public String uid;

    public String optionId;

    public int iconDrawableId;

    public String name;

    public String avatarUrl;

    public String color;

    /**
     * Set from single-select events so that the item matches its uid's state in the activity's
     * selection counter.
     */
    public boolean isSelected;

    /**
     * 是否被拒绝
     */
    public boolean isRejected;

    @Override
    public String toString() {
        return "VertexShareItem{" + "\n\t" +
                "uid=" + uid + "\n\t" +
                "optionId=" + optionId + "\n\t" +
                "iconDrawableId=" + iconDrawableId + "\n\t" +
                "name=" + name + "\n\t" +
                "avatarUrl=" + avatarUrl + "\n\t" +
                "color=" + color + "\n\t" +
                "isSelected=" + isSelected + "\n\t" +
                "isRejected=" + isRejected + "\n" +
                '}';
    }

    @Override
    public int compareTo(VertexShareItem another) {
        return this.name.compareTo(another.name);
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
