/*
 * Builds request bodies for vertex record reads and writes and passes them to the DataCenter
 * singleton under fixed "api/vertex/v1/..." paths. The two list loaders go through fetchFromLocal
 * and cast the callback to DataFetchCallback; add, both updates and delete go through
 * updateToLocal and cast it to DataUpdateCallback. So the HttpCallback a caller passes must also
 * implement the matching interface, or the cast throws ClassCastException. Every body is stamped
 * with the owner uid that TokenManager holds in its cache at the moment of the call.
 */
package com.selvotra.mind.module.vertex.record.model;

import com.annimon.stream.Stream;
import com.selvotra.data.center.DataCenter;
import com.selvotra.data.center.id.utils.IdManager;
import com.selvotra.data.center.user.utils.TokenManager;
import com.selvotra.data.center.callback.DataFetchCallback;
import com.selvotra.data.center.callback.DataUpdateCallback;
import app.core.data.store.db.realm.migration.StringValueEntity;
import com.selvotra.data.center.record.vertex.model.request.AddVertexRecordRequestBody;
import com.selvotra.data.center.record.vertex.model.request.DeleteVertexRecordRequestBody;
import com.selvotra.data.center.record.vertex.model.request.GetVertexRecordListRequestBody;
import com.selvotra.data.center.record.vertex.model.request.UpdateVertexRecordListRequestBody;
import com.selvotra.data.center.record.vertex.model.request.UpdateVertexRecordRequestBody;
import com.selvotra.data.center.record.vertex.utils.VertexRecordHelper;
import com.selvotra.network.operation.helper.callback.HttpCallback;
import com.selvotra.utils.ObjectUtils;

import io.realm.RealmList;

import java.util.List;

public class VertexRecordServiceModel {
    private static final String TAG = VertexRecordServiceModel.class.getSimpleName();

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed instance, not one that is only partly published.
     */
    private static volatile VertexRecordServiceModel sInstance = null;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private VertexRecordServiceModel() {

    }

    public static VertexRecordServiceModel getInstance() {
        if (sInstance == null) {
            synchronized (VertexRecordServiceModel.class) {
                // Checked again under the lock because another thread may have created the
                // instance while this one waited to enter the block.
                if (sInstance == null) {
                    sInstance = new VertexRecordServiceModel();
                }
            }
        }
        return sInstance;
    }

    /**
     * 根据实体 ID 加载图钉记录列表请求
     *
     * @param entityId   实体 ID
     * @param isUpdate   是否直接进行请求更新
     * @param onCallback 请求回调
     */
    public <T> void loadVertexRecordList(String entityId, boolean isUpdate, HttpCallback<T> onCallback) {
        GetVertexRecordListRequestBody requestBody = new GetVertexRecordListRequestBody();
        requestBody.entityId = entityId;
        // The owner is read on each call, so a request made after the cached uid changes is
        // stamped with the new uid.
        requestBody.owner = TokenManager.getInstance().loadUidFromCache();
        requestBody.isUpdate = isUpdate;
        // Shares this path with batchLoadVertexRecordList; this method fills only entityId and
        // leaves entityIdList at its default.
        DataCenter.getInstance().fetchFromLocal("api/vertex/v1/listVertexRecord", requestBody, (DataFetchCallback) onCallback);
    }

    /**
     * 添加实体 ID 进入图钉记录列表请求
     *
     * @param entityId   实体 ID
     * @param children   子列表
     * @param lastUpdate 记录的创建及更新时间
     * @param onCallback 请求回调
     */
    public <T> void addVertexRecord(String entityId, List<String> children, long lastUpdate, boolean isReceive, HttpCallback<T> onCallback) {
        AddVertexRecordRequestBody requestBody = new AddVertexRecordRequestBody();
        // The record id is derived by VertexRecordHelper from both the entity id and lastUpdate,
        // so the same entity added at two different times gets ids built from different inputs.
        requestBody.recordId = VertexRecordHelper.generateVertexRecordId(entityId, lastUpdate);
        requestBody.entityId = entityId;
        requestBody.owner = TokenManager.getInstance().loadUidFromCache();
        // Creation and update time start equal; only lastUpdate supplies a time, and no clock is
        // read here.
        requestBody.createTime = lastUpdate;
        requestBody.updateTime = lastUpdate;
        // Children are copied only when ObjectUtils.isNotEmpty passes. Each entry is wrapped in a
        // StringValueEntity; otherwise the field keeps its default.
        if (ObjectUtils.isNotEmpty(children)) {
            requestBody.children = new RealmList<>();
            // Stream.of walks the list in order, so the children keep the caller's order inside
            // the RealmList.
            Stream.of(children).forEach(c -> requestBody.children.add(new StringValueEntity(c)));
        }
        requestBody.isReceive = isReceive;
        DataCenter.getInstance().updateToLocal("api/vertex/v1/addVertexRecord", requestBody, (DataUpdateCallback) onCallback);
    }

    /**
     * 更新图钉记录请求
     *
     * @param parentId              更新记录所属实体父 ID
     * @param children              子列表
     * @param onCallback            请求回调
     */
    public <T> void updateVertexRecord(String recordId, String parentId, List<String> children, HttpCallback<T> onCallback) {
        UpdateVertexRecordRequestBody requestBody = new UpdateVertexRecordRequestBody();
        requestBody.recordId = recordId;
        requestBody.parentId = parentId;
        requestBody.owner = TokenManager.getInstance().loadUidFromCache();
        // Children is assigned as a plain List here, without the StringValueEntity wrapping used in
        // addVertexRecord.
        requestBody.children = children;
        DataCenter.getInstance().updateToLocal("api/vertex/v1/updateVertexRecord", requestBody, (DataUpdateCallback) onCallback);
    }

    /**
     * 更新图钉记录列表请求
     *
     * @param parentId              更新记录所属实体父 ID
     * @param children              子列表
     * @param onCallback            请求回调
     */
    public <T> void updateVertexRecordList(String parentId, List<String> children, HttpCallback<T> onCallback) {
        // Carries no recordId: the change is keyed by parentId and owner alone and writes the
        // whole children list for that parent.
        UpdateVertexRecordListRequestBody requestBody = new UpdateVertexRecordListRequestBody();
        requestBody.parentId = parentId;
        requestBody.owner = TokenManager.getInstance().loadUidFromCache();
        requestBody.children = children;
        DataCenter.getInstance().updateToLocal("api/vertex/v1/updateVertexRecordList", requestBody, (DataUpdateCallback) onCallback);
    }

    /**
     * 使用批量请求拉取图钉记录列表
     *
     * @param entityIdList 请求中要查找的列表参数
     * @param isUpdate     是否直接进行请求更新
     * @param onCallback   请求回调
     */
    public <T> void batchLoadVertexRecordList(List<String> entityIdList, boolean isUpdate, HttpCallback<T> onCallback) {
        GetVertexRecordListRequestBody requestBody = new GetVertexRecordListRequestBody();
        // Only entityIdList is set, so the shared listVertexRecord path receives a list of ids
        // instead of the single entityId used by loadVertexRecordList.
        requestBody.entityIdList = entityIdList;
        requestBody.owner = TokenManager.getInstance().loadUidFromCache();
        requestBody.isUpdate = isUpdate;
        DataCenter.getInstance().fetchFromLocal("api/vertex/v1/listVertexRecord", requestBody, (DataFetchCallback) onCallback);
    }

    /**
     * 使用批量请求删除图钉记录列表
     *
     * @param recordIdList 要删除的列表参数
     * @param onCallback   请求回调
     */
    public <T> void deleteVertexRecordList(List<String> recordIdList, HttpCallback<T> onCallback) {
        DeleteVertexRecordRequestBody requestBody = new DeleteVertexRecordRequestBody();
        // Deletion runs through updateToLocal like the other writes, so this callback must be a
        // DataUpdateCallback.
        requestBody.recordIdList = recordIdList;
        requestBody.owner = TokenManager.getInstance().loadUidFromCache();
        DataCenter.getInstance().updateToLocal("api/vertex/v1/deleteVertexRecord", requestBody, (DataUpdateCallback) onCallback);
    }
}
