/*
 * Removes one vertex from a given parent in the local Realm store and reports the result on the UI
 * thread. updateToLocal passes the request's parent id, parent name, vertex id and owner to
 * VertexRealmManager.removeInSpecifiedParentAsync. That call's callback supplies the removed
 * entity and a parent list. callbackUpdateToLocalResult wraps both in a CommonResponse and posts
 * it through RxjavaUtil.doInUIThread. All callers share one instance, obtained through
 * getInstance.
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
import com.selvotra.data.center.vertex.model.request.RemoveEdgeRequestBody;

import java.util.List;

/**
 * Description:
 * 类功能：移除边 数据更新
 */

public class RemoveEdgeDataUpdater extends DataUpdater<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    private static final String TAG = "RemoveEdgeDataUpdater";

    /**
     * Volatile so that threads which skip the lock in getInstance never see a half-built instance.
     */
    private volatile static RemoveEdgeDataUpdater sInstance;

    public static RemoveEdgeDataUpdater getInstance() {
        if (sInstance == null) {
            synchronized (RemoveEdgeDataUpdater.class) {
                if (sInstance == null) {
                    sInstance = new RemoveEdgeDataUpdater();
                }
            }
        }
        return sInstance;
    }

    private RemoveEdgeDataUpdater() {

    }

    @Override
    public void updateToLocal(String mode, Object request, DataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        // Any other request type, or null, is ignored, and the callback is never called.
        if (request instanceof RemoveEdgeRequestBody) {
            final RemoveEdgeRequestBody removeEdgeRequestBody = (RemoveEdgeRequestBody) request;
            VertexRealmManager.getInstance().removeInSpecifiedParentAsync(removeEdgeRequestBody.parentId, removeEdgeRequestBody.parentName, removeEdgeRequestBody.id, removeEdgeRequestBody.owner, new VertexRealmManager.RemoveSingleCallback() {
                @Override
                public void onRemove(boolean removeSucceed, PureVertexEntity pureVertexEntity, List<PureVertexEntity> parentList) {
                    // Unlike the add updaters, the entity and the parent list come straight from
                    // the Realm manager. They are not rebuilt from the request.
                    callbackUpdateToLocalResult(removeSucceed, pureVertexEntity,parentList, callback);
                }
            });
        }
    }

    /**
     * Success sets both data.entity and data.list, with code 200. Failure sets only code 4000.
     * onSuccess is called either way, so callers must branch on code.
     */
    private void callbackUpdateToLocalResult(boolean updateToLocalSucceed, PureVertexEntity pureVertexEntity,List<PureVertexEntity> parentList, DataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        RxjavaUtil.doInUIThread(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                CommonResponse<CommonResponseBody<PureVertexEntity>> response = new CommonResponse<>();
                if (updateToLocalSucceed) {
                    CommonResponseBody<PureVertexEntity> responseBody = new CommonResponseBody<>();
                    responseBody.entity = pureVertexEntity;
                    responseBody.list = parentList;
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
