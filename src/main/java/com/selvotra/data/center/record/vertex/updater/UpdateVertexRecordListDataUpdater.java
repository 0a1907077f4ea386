package com.selvotra.data.center.record.vertex.updater;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.callback.DataUpdateCallback;
import com.selvotra.data.center.database.realm.manager.VertexRecordRealmManager;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.record.vertex.model.request.UpdateVertexRecordListRequestBody;
import com.selvotra.data.center.update.DataUpdater;

import java.util.List;

/**
 * Replaces the children of every record of one vertex in the local Realm store.
 */
public class UpdateVertexRecordListDataUpdater extends DataUpdater<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> {

    private static final String TAG = "UpdateVertexRecordListDataUpdater";

    private volatile static UpdateVertexRecordListDataUpdater sInstance;

    public static UpdateVertexRecordListDataUpdater getInstance() {
        if (sInstance == null) {
            synchronized (UpdateVertexRecordListDataUpdater.class) {
                if (sInstance == null) {
                    sInstance = new UpdateVertexRecordListDataUpdater();
                }
            }
        }
        return sInstance;
    }

    private UpdateVertexRecordListDataUpdater() {

    }

    @Override
    public void updateToLocal(String mode, Object request, DataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> callback) {
        // Any other request type is ignored, and the callback is then never called.
        if (request instanceof UpdateVertexRecordListRequestBody) {
            final UpdateVertexRecordListRequestBody requestBody = (UpdateVertexRecordListRequestBody) request;
            VertexRecordRealmManager.getInstance().updateAsync(requestBody.parentId, requestBody.owner, requestBody.children, new VertexRecordRealmManager.UpdateBatchCallback() {
                @Override
                public void onUpdate(boolean success, List<PureVertexRecordEntity> vertexRecordEntities) {
                    callbackUpdateToLocalResult(success, null, vertexRecordEntities, callback);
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
