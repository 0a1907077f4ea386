/*
 * Realm-stored counterpart of PureVertexRecordEntity with the same fields; it extends RealmObject
 * so Realm can persist it, keeps child ids as StringValueEntity elements in a RealmList, and its
 * toString renders that list through AppUtils.CollectionUtils.toDisplayString instead of the
 * list's own toString.
 */
package com.selvotra.data.center.record.vertex.model.entity;

import app.util.AppUtils;
import app.core.data.store.db.realm.migration.StringValueEntity;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

public class RealmVertexRecordEntity extends RealmObject implements Serializable {

    private static final long serialVersionUID = -7933570575004370791L;

    public String recordId;

    public String entityId;
    public String owner;
    public String org;
    public String typ;
    public String categoryId;
    public long createTime;
    public long updateTime;

    public boolean isReceive;//是否是收到的分享记录

    /**
     * Unlike PureVertexRecordEntity.children, this list holds StringValueEntity elements rather
     * than plain strings, so one list instance cannot be shared between the two types.
     */
    public RealmList<StringValueEntity> children;

    @Override
    public String toString() {
        return "RealmVertexRecordEntity{" +
                "\n\trecordId=" + recordId +
                "\n\tentityId=" + entityId +
                "\n\towner=" + owner +
                "\n\torg=" + org +
                "\n\ttyp=" + typ +
                "\n\tcategoryId=" + categoryId +
                "\n\tcreateTime=" + createTime +
                "\n\tupdateTime=" + updateTime +
                "\n\tchildren=" + AppUtils.CollectionUtils.toDisplayString(children) +
                "\n\tisReceive=" + isReceive +
                "\n" +
                '}';
    }

}
