package com.selvotra.data.center.record.vertex.updater;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.callback.DataUpdateCallback;
import com.selvotra.data.center.database.realm.manager.VertexRecordRealmManager;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.record.vertex.model.request.UpdateVertexRecordRequestBody;
import com.selvotra.data.center.update.DataUpdater;

import java.util.List;

/**
 * Replaces the children of one vertex record in the local Realm store.
 */
public class UpdateVertexRecordDataUpdater extends DataUpdater<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> {

    private static final String TAG = "UpdateVertexRecordDataUpdater";

    private volatile static UpdateVertexRecordDataUpdater sInstance;

    public static UpdateVertexRecordDataUpdater getInstance() {
        if (sInstance == null) {
            synchronized (UpdateVertexRecordDataUpdater.class) {
                if (sInstance == null) {
                    sInstance = new UpdateVertexRecordDataUpdater();
                }
            }
        }
        return sInstance;
    }

    private UpdateVertexRecordDataUpdater() {

    }

    @Override
    public void updateToLocal(String mode, Object request, DataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> callback) {
        // Any other request type is ignored, and the callback is then never called.
        if (request instanceof UpdateVertexRecordRequestBody) {
            final UpdateVertexRecordRequestBody requestBody = (UpdateVertexRecordRequestBody) request;
            VertexRecordRealmManager.getInstance().updateAsync(requestBody.recordId, requestBody.parentId, requestBody.owner, requestBody.children, new VertexRecordRealmManager.UpdateSingleCallback() {
                @Override
                public void onUpdate(boolean success, PureVertexRecordEntity pureVertexRecordEntity) {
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
