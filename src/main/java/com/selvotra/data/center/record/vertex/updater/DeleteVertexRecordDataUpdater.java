package com.selvotra.data.center.record.vertex.updater;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.callback.DataUpdateCallback;
import com.selvotra.data.center.database.realm.manager.VertexRecordRealmManager;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.record.vertex.model.request.DeleteVertexRecordRequestBody;
import com.selvotra.data.center.update.DataUpdater;

import java.util.List;

/**
 * Deletes the owner's records of the given vertices from the local Realm store.
 */
public class DeleteVertexRecordDataUpdater extends DataUpdater<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> {

    private static final String TAG = "DeleteVertexRecordDataUpdater";

    private volatile static DeleteVertexRecordDataUpdater sInstance;

    public static DeleteVertexRecordDataUpdater getInstance() {
        if (sInstance == null) {
            synchronized (DeleteVertexRecordDataUpdater.class) {
                if (sInstance == null) {
                    sInstance = new DeleteVertexRecordDataUpdater();
                }
            }
        }
        return sInstance;
    }

    private DeleteVertexRecordDataUpdater() {

    }

    @Override
    public void updateToLocal(String mode, Object request, DataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> callback) {
        // Any other request type is ignored, and the callback is then never called.
        if (request instanceof DeleteVertexRecordRequestBody) {
            final DeleteVertexRecordRequestBody requestBody = (DeleteVertexRecordRequestBody) request;
            VertexRecordRealmManager.getInstance().deleteAsync(requestBody.vertexIdList, requestBody.owner, new VertexRecordRealmManager.DeleteAllCallback() {
                @Override
                public void onDelete(boolean success, List<PureVertexRecordEntity> deletedVertexRecordEntities) {
                    callbackUpdateToLocalResult(success, null, deletedVertexRecordEntities, callback);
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
