/*
 * One selectable report reason: typ is the key the adapter compares to track the selection, and
 * desc is the text shown on its row.
 */
package com.selvotra.mind.module.vertex.report.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class VertexReportItem implements Serializable, MultiItemEntity {

    private static final long serialVersionUID = -7933570575004370791L;

    public String typ;

    public String desc;

    public VertexReportItem() {
    }

    @Override
    public String toString() {
        return "VertexReportItem{\n" +
                "\ttyp=" + typ + "\n" +
                "\tdesc=" + desc + "\n" +
                '}';
    }


    @Override
    public int getItemType() {
        // Must match the type the adapter registers for its row layout, or the row is never drawn.
        return 4;
    }

}
