/*
 * Serializable entity for one font size option: the spec key the selection is matched on, and the
 * label shown in the list. It reports view type 4 so that FontSpecItemAdapter inflates and binds
 * it.
 */
package com.selvotra.user.module.settings.font.settings.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class FontSpecItem implements Serializable, MultiItemEntity {

    private static final long serialVersionUID = -7933570575004370791L;

    /**
     * 字体样式标识
     */
    public String spec;

    /**
     * 说明
     */
    public String desc;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FontSpecItem{");

        sb.append("\n\tspec=").append(spec);
        sb.append("\n\tdesc=").append(desc).append("\n").append('}');

        return sb.toString();
    }

    @Override
    public int getItemType() {
        // This must equal the 4 the adapter registers in addItemTypes and checks in convert, or
        // the row is not bound.
        return 4;
    }
}
