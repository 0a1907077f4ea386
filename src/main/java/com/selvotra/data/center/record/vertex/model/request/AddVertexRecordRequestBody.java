/*
 * Request body for adding a vertex record, generic in the type T of the ResponseCallback it
 * carries; its data fields match RealmVertexRecordEntity, children included as a RealmList of
 * StringValueEntity. The callback is marked so that fastjson leaves it out of JSON output, leaving
 * only the record fields there, while toString still prints it.
 */
package com.selvotra.data.center.record.vertex.model.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.selvotra.data.center.model.request.BaseRequestBody;

import app.util.AppUtils;
import app.core.data.store.db.realm.migration.StringValueEntity;
import net.rentarex.callback.ResponseCallback;

import io.realm.RealmList;

import java.io.Serializable;

public class AddVertexRecordRequestBody<T> extends BaseRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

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
     * children uses the same element type as RealmVertexRecordEntity.children, and toString
     * renders it through AppUtils.CollectionUtils.toDisplayString.
     */
    public RealmList<StringValueEntity> children;

    @JSONField(serialize = false)
    public ResponseCallback<T> callback;

    @Override
    public String toString() {
        return "AddVertexRecordRequestBody{" +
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
                "\n\tcallback=" + callback +
                "\n" +
                '}';
    }
}
