/*
 * Holds one vertex row of the batch list: server fields copied from the vertex plus UI state
 * (selection, foreign parent, name suffix). Its item type 4 ties it to the adapter's single
 * registered layout, and compareTo puts the most recently updated rows first.
 */
package com.selvotra.mind.module.vertex.batch.operation.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;

import java.io.Serializable;
import java.util.List;

public class VertexBatchOperationItem implements Serializable, Comparable<VertexBatchOperationItem>, MultiItemEntity {
    private static final long serialVersionUID = -7933570575004370791L;
    public String id;
    public String owner;
    public String org;
    public String creator;
    public String env;
    public String name;
    public String typ;
    /**
     * JSON attribute map; the adapter looks for the delete-test status in its "g.flag" list.
     */
    public String data;
    public int sharedCount;
    public List<String> donees;
    public long version;
    public long createTime;
    public long updateTime;
    public long sharedTime;
    public List<String> childIdList;
    public List<String> noteChildIdList;
    public List<PureVertexUrlEntity> vertexUrls;
    /** Ids of the vertices this item hangs under, copied from its wrapper. */
    public List<String> parentIdList;

    public String remark;
    /**
     * Drives the row's select icon; the activity sets it from single-select events.
     */
    public boolean isSelected;
    /**
     * When true and suffix is non-blank, the adapter shrinks and greys the last suffix.length()
     * characters of name.
     */
    public boolean hasForeignParent;
    public String suffix;


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VertexBatchOperationItem{").append('\n');
        sb.append("\tid=").append(id).append('\n');
        sb.append("\towner=").append(owner).append('\n');
        sb.append("\torg=").append(org).append('\n');
        sb.append("\tcreator=").append(creator).append('\n');
        sb.append("\tenv=").append(env).append('\n');
        sb.append("\tname=").append(name).append('\n');
        sb.append("\ttyp=").append(typ).append('\n');
        sb.append("\tdata=").append(data).append('\n');
        sb.append("\tsharedCount=").append(sharedCount).append('\n');
        sb.append("\tdonees=").append(donees).append('\n');
        sb.append("\tversion=").append(version).append('\n');
        sb.append("\tcreateTime=").append(createTime).append('\n');
        sb.append("\tupdateTime=").append(updateTime).append('\n');
        sb.append("\tsharedTime=").append(sharedTime).append('\n');
        sb.append("\tchildIdList=").append(childIdList).append('\n');
        sb.append("\tnoteChildIdList=").append(noteChildIdList).append('\n');
        sb.append("\tvertexUrls=").append(vertexUrls).append('\n');
        sb.append("\tremark=").append(remark).append('\n');
        sb.append("\tisSelected=").append(isSelected).append('\n');
        sb.append("\thasForeignParent=").append(hasForeignParent).append('\n');
        sb.append("\tsuffix=").append(suffix).append('\n');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int compareTo(VertexBatchOperationItem o) {
        // Newer rows sort first: with updateTime 100 here and 200 in o, diff is -100 and the
        // result 1 places this after o. The long difference is mapped to -1, 0 or 1 rather than
        // cast to int.
        long diff = this.updateTime - o.updateTime;
        return diff < 0 ? 1 : (diff > 0 ? -1 : 0);
    }

    @Override
    public int getItemType() {
        // Must stay equal to the view type the adapter registers with its row layout.
        return 4;
    }
}
