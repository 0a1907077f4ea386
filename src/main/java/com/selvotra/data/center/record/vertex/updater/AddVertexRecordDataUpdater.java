package com.selvotra.data.center.record.vertex.updater;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.callback.DataUpdateCallback;
import com.selvotra.data.center.database.realm.manager.VertexRecordRealmManager;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.record.vertex.model.entity.RealmVertexRecordEntity;
import com.selvotra.data.center.record.vertex.model.request.AddVertexRecordRequestBody;
import com.selvotra.data.center.update.DataUpdater;

import java.util.List;

/**
 * Stores one vertex record from an add request in the local Realm store.
 */
public class AddVertexRecordDataUpdater extends DataUpdater<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> {

    private static final String TAG = "AddVertexRecordDataUpdater";

    private volatile static AddVertexRecordDataUpdater sInstance;

    public static AddVertexRecordDataUpdater getInstance() {
        if (sInstance == null) {
            synchronized (AddVertexRecordDataUpdater.class) {
                if (sInstance == null) {
                    sInstance = new AddVertexRecordDataUpdater();
                }
            }
        }
        return sInstance;
    }

    private AddVertexRecordDataUpdater() {

    }

    @Override
    public void updateToLocal(String mode, Object request, DataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> callback) {
        // Any other request type is ignored, and the callback is then never called.
        if (request instanceof AddVertexRecordRequestBody) {
            final AddVertexRecordRequestBody requestBody = (AddVertexRecordRequestBody) request;
            RealmVertexRecordEntity entity = new RealmVertexRecordEntity();
            entity.recordId = requestBody.recordId;
            entity.entityId = requestBody.entityId;
            entity.owner = requestBody.owner;
            entity.org = requestBody.org;
            entity.typ = requestBody.typ;
            entity.categoryId = requestBody.categoryId;
            entity.createTime = requestBody.createTime;
            entity.updateTime = requestBody.updateTime;
            entity.children = requestBody.children;
            entity.isReceive = requestBody.isReceive;
            VertexRecordRealmManager.getInstance().insertAsync(entity, new VertexRecordRealmManager.InsertSingleCallback() {
                @Override
                public void onInsert(boolean success, PureVertexRecordEntity pureVertexRecordEntity) {
                    callbackUpdateToLocalResult(success, pureVertexRecordEntity, null, callback);
                }
            });
        }
    }

    /**
     * A failure still calls onSuccess, with code 4000 and no data.
     */
    private void callbackUpdateToLocalResult(boolean updateToLocalSucceed, PureVertexRecordEntity entity, List<PureVertexRecordEntity> list, DataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> callback) {
        RxjavaUtil.doInUIThread(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                CommonResponse<CommonResponseBody<PureVertexRecordEntity>> response = new CommonResponse<>();
                if (updateToLocalSucceed) {
                    CommonResponseBody<PureVertexRecordEntity> responseBody = new CommonResponseBody<>();
                    responseBody.entity = entity;
                    responseBody.list = list;
                    response.data = responseBody;
                    response.code = 200;
                } else {
                    response.code = 4000;
                }
                callback.onSuccess(response);
            }
        });
    }
}
