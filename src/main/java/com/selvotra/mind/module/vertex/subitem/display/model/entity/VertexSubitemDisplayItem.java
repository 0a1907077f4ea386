/*
 * Row model for one child vertex, copied field by field from a VertexWrapperEntity, plus a local
 * isSelected flag that drives the row's switch.
 */
package com.selvotra.mind.module.vertex.subitem.display.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class VertexSubitemDisplayItem implements Serializable, Comparable<VertexSubitemDisplayItem>, MultiItemEntity {

    private static final long serialVersionUID = -7933570575004370791L;

    public String id;
    public String owner;
    public String org;
    public String creator;
    public String env;
    public String name;
    public String typ;
    public String data;
    public long version;
    public long updateTime;
    public int sharedCount;
    /**
     * Not copied from the entity; loadItems sets it by looking up the id in the registry of saved
     * secondary ids.
     */
    public boolean isSelected;

    @Override
    public String toString() {
        return "VertexSubitemDisplayItem{" +
                "\n\tid=" + id +
                "\n\towner=" + owner +
                "\n\torg=" + org +
                "\n\tcreator=" + creator +
                "\n\tenv=" + env +
                "\n\tname=" + name +
                "\n\ttyp=" + typ +
                "\n\tdata=" + data +
                "\n\tversion=" + version +
                "\n\tupdateTime=" + updateTime +
                "\n\tsharedCount=" + sharedCount +
                "\n\tisSelected=" + isSelected +
                "\n}";
    }

    /**
     * Orders by updateTime descending: this=200 and other=100 give result 100, so -1 is returned
     * and this item sorts first.
     */
    @Override
    public int compareTo(VertexSubitemDisplayItem o) {
        long result = this.updateTime - o.updateTime;
        return result < 0 ? 1 : result > 0 ? -1 : 0;
    }

    /**
     * 4 is the only view type the display adapter registers, so every row of this class uses its
     * layout.
     */
    @Override
    public int getItemType() {
        return 4;
    }
}
