/*
 * Applies an add-edge request to the local Realm store and reports the outcome through a
 * DataUpdateCallback on the UI thread. updateToLocal passes the parent id, child id, owner and
 * next-brother id to VertexRealmManager.updateAsync. When that call completes,
 * callbackUpdateToLocalResult builds a CommonResponse around a child entity taken from the
 * request. It then posts that response to the UI thread. All callers share one instance, obtained
 * through getInstance.
 */
package com.selvotra.data.center.edge.updater;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.callback.DataUpdateCallback;
import com.selvotra.data.center.database.realm.manager.VertexRealmManager;
import com.selvotra.data.center.update.DataUpdater;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.request.AddEdgeRequestBody;
import com.selvotra.data.center.vertex.utils.VertexEntityHelper;

/**
 * Description:
 * 类功能：添加边 数据更新
 */

public class AddEdgeDataUpdater extends DataUpdater<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    private static final String TAG = "AddEdgeDataUpdater";

    /**
     * Volatile so that a thread which skips the lock in getInstance still sees a fully built
     * instance.
     */
    private volatile static AddEdgeDataUpdater sInstance;

    /**
     * Uses double-checked locking. The second null check inside the lock stops two threads that
     * both saw null from each creating an instance.
     */
    public static AddEdgeDataUpdater getInstance() {
        if (sInstance == null) {
            synchronized (AddEdgeDataUpdater.class) {
                if (sInstance == null) {
                    sInstance = new AddEdgeDataUpdater();
                }
            }
        }
        return sInstance;
    }

    private AddEdgeDataUpdater() {

    }

    /**
     * Acts only when request is an AddEdgeRequestBody. For any other type, including null, the
     * method returns and the callback is never called.
     */
    @Override
    public void updateToLocal(String mode, Object request, DataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        if (request instanceof AddEdgeRequestBody) {
            final AddEdgeRequestBody addEdgeRequestBody = (AddEdgeRequestBody) request;
            VertexRealmManager.getInstance().updateAsync(addEdgeRequestBody.parentId, addEdgeRequestBody.childVertexEntity.realmGet$id(), addEdgeRequestBody.owner, addEdgeRequestBody.nextBrotherId, new VertexRealmManager.UpdateSingleCallback() {
                @Override
                public void onUpdate(boolean updateSucceed, PureVertexEntity pureVertexEntity) {
                    // The entity that the Realm manager hands back is not used here. Instead, the
                    // reported child is rebuilt from the request's own childVertexEntity under
                    // parentId.
                    PureVertexEntity localChildVertexEntity = VertexEntityHelper.generatePureVertexEntity(addEdgeRequestBody.parentId, addEdgeRequestBody.childVertexEntity);
                    callbackUpdateToLocalResult(updateSucceed, localChildVertexEntity, callback);
                }
            });
        }
    }

    /**
     * Both outcomes go to callback.onSuccess, so callers must read code. On success, code is 200
     * and data.entity holds the child. On failure, code is 4000 and no body is assigned.
     */
    private void callbackUpdateToLocalResult(boolean updateToLocalSucceed, PureVertexEntity pureVertexEntity, DataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        RxjavaUtil.doInUIThread(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                CommonResponse<CommonResponseBody<PureVertexEntity>> response = new CommonResponse<>();
                if (updateToLocalSucceed) {
                    CommonResponseBody<PureVertexEntity> responseBody = new CommonResponseBody<>();
                    responseBody.entity = pureVertexEntity;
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
