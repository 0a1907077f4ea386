/*
 * Row model for the batch edge list. It holds the same vertex fields as VertexWrapperEntity plus
 * list-only state such as isSelected, and the adapter copies most of them into a wrapper on each
 * bind. compareTo sorts items by updateTime, newest first, and getItemType ties every item to the
 * adapter's single registered layout.
 */
package com.selvotra.mind.module.edge.batch.operation.model.entity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;

import java.io.Serializable;
import java.util.List;

public class LorsaLinOperationItem implements Serializable, Comparable<LorsaLinOperationItem>,MultiItemEntity {
    private static final long serialVersionUID = -7933570575004370791L;

    @Override
    public String toString() {
        return "LorsaLinOperationItem{\n" +
                "\tid=" + id + "\n" +
                "\towner=" + owner + "\n" +
                "\torg=" + org + "\n" +
                "\tcreator=" + creator + "\n" +
                "\tenv=" + env + "\n" +
                "\tname=" + name + "\n" +
                "\tpureName=" + pureName + "\n" +
                "\ttyp=" + typ + "\n" +
                "\tdata=" + data + "\n" +
                "\tsharedCount=" + sharedCount + "\n" +
                "\tdonees=" + donees + "\n" +
                "\tversion=" + version + "\n" +
                "\tcreateTime=" + createTime + "\n" +
                "\tupdateTime=" + updateTime + "\n" +
                "\tsharedTime=" + sharedTime + "\n" +
                "\tchildIdList=" + childIdList + "\n" +
                "\tnoteChildIdList=" + noteChildIdList + "\n" +
                "\tvertexUrls=" + vertexUrls + "\n" +
                "\tremark=" + remark + "\n" +
                "\tisSelected=" + isSelected + "\n" +
                "\thasForeignParent=" + hasForeignParent + "\n" +
                "\tsuffix=" + suffix + "\n" +
                "\taboutNode=" + aboutNode + "\n" +
                '}';
    }

    // 边的 id
    public String id;
    // 所属人
    public String owner;
    public String org;
    public String creator;
    public String env;
    public String name;
    /**
     * Display name: the adapter copies pureName, not name, into the wrapper it renders.
     */
    public String pureName;
    public String typ;
    public String data;
    public int sharedCount;
    public List<String> donees;
    public long version;
    //创建时间
    public long createTime;
    //更新时间
    public long updateTime;
    //共享时间
    public long sharedTime;
    // 子顶点id 集合
    public List<String> childIdList;
    // 笔记子顶点id 集合
    public List<String> noteChildIdList;
    public List<PureVertexUrlEntity> vertexUrls;
    /** Ids of the vertices this item hangs under, copied from its wrapper. */
    public List<String> parentIdList;
    public String remark;
    // 是否选中(用于批量操作)
    public boolean isSelected;
    // 是否具有外部的父顶点
    public boolean hasForeignParent;
    public String suffix;
    public boolean aboutNode;
    public LorsaLinOperationItem(){
        super();
    }
    // 按更新时间倒序排列
    @Override
    public int compareTo(@NonNull LorsaLinOperationItem o) {
        // The sign of the difference is reversed. With this.updateTime 200 and o.updateTime 100,
        // result is 100 and the method returns -1, so the newer item sorts ahead. Equal times
        // return 0.
        long result = this.updateTime - o.updateTime;
        if (result < 0) {
            return 1;
        }else if (result > 0) {
            return -1;
        }else  {
            return 0;
        }
    }

    /**
     * Must stay 4 to match the type registered in LorsaLinOperationItemAdapter.registerItemTypes.
     */
    @Override
    public int getItemType() {
        return 4;
    }
}
