/*
 * Plain serializable form of a vertex record: ids, owner and org, a type and category, two long
 * timestamps, a received flag and child ids as a java.util.List of String, whereas
 * RealmVertexRecordEntity keeps its children in a RealmList of StringValueEntity.
 */
package com.selvotra.data.center.record.vertex.model.entity;

import java.io.Serializable;
import java.util.List;

public class PureVertexRecordEntity implements Serializable {

    private static final long serialVersionUID = -7933570575004370791L;

    public String recordId;
    public String entityId;
    public String owner;
    public String org;
    public String typ;
    public String categoryId;
    /**
     * createTime and updateTime are primitives, so an unset value reads as 0 rather than null.
     */
    public long createTime;
    public long updateTime;

    public boolean isReceive;//是否是收到的分享记录

    public List<String> children;

    @Override
    public String toString() {
        return "PureVertexRecordEntity{" +
                "\n\trecordId=" + recordId +
                "\n\tentityId=" + entityId +
                "\n\towner=" + owner +
                "\n\torg=" + org +
                "\n\ttyp=" + typ +
                "\n\tcategoryId=" + categoryId +
                "\n\tcreateTime=" + createTime +
                "\n\tupdateTime=" + updateTime +
                "\n\tchildren=" + children +
                "\n\tisReceive=" + isReceive +
                "\n" +
                '}';
    }
}
