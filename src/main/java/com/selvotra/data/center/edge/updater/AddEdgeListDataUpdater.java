/*
 * Links several child vertices to one parent in the local Realm store, then reports the result on
 * the UI thread. updateToLocal maps the request's child entities to their ids. It passes those
 * ids, with the parent id, owner and next-brother id, to VertexRealmManager.updateAllAsync. When
 * that call completes, the request's children are converted into PureVertexEntity objects under
 * the parent. callbackUpdateToLocalResult wraps that list in a CommonResponse and posts it to the
 * UI thread. All callers share one instance, obtained through getInstance.
 */
package com.selvotra.data.center.edge.updater;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.callback.DataUpdateCallback;
import com.selvotra.data.center.database.realm.manager.VertexRealmManager;
import com.selvotra.data.center.update.DataUpdater;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.request.AddEdgeListRequestBody;
import com.selvotra.data.center.vertex.utils.VertexEntityHelper;

import java.util.List;

/**
 * Description:
 * 类功能：添加边 数据更新
 */

public class AddEdgeListDataUpdater extends DataUpdater<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    private static final String TAG = "AddEdgeListDataUpdater";

    /**
     * Volatile so that threads which skip the lock in getInstance never see a half-built instance.
     */
    private volatile static AddEdgeListDataUpdater sInstance;

    public static AddEdgeListDataUpdater getInstance() {
        if (sInstance == null) {
            synchronized (AddEdgeListDataUpdater.class) {
                if (sInstance == null) {
                    sInstance = new AddEdgeListDataUpdater();
                }
            }
        }
        return sInstance;
    }

    private AddEdgeListDataUpdater() {

    }

    @Override
    public void updateToLocal(String mode, Object request, DataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        // Requests of any other type, or null, are ignored, and the callback is never called.
        if (request instanceof AddEdgeListRequestBody) {
            final AddEdgeListRequestBody addEdgeListRequestBody = (AddEdgeListRequestBody) request;
            // The ids keep the order of childVertexEntityList. For example, children with ids a
            // and b give the list [a, b].
            List<String> childrenIds = Stream.of(addEdgeListRequestBody.childVertexEntityList)
                    .map(entity -> entity.realmGet$id()).collect(Collectors.toList());
            VertexRealmManager.getInstance().updateAllAsync(addEdgeListRequestBody.parentId,
                    childrenIds, addEdgeListRequestBody.owner, addEdgeListRequestBody.nextBrotherId,
                    new VertexRealmManager.UpdateAllCallback() {
                        @Override
                        public void onUpdate(boolean updateSucceed, PureVertexEntity pureVertexEntity) {
                            // The pureVertexEntity argument is ignored. The reported list is built
                            // from the request's children, with parentId as their parent.
                            List<PureVertexEntity> localChildVertexEntityList = VertexEntityHelper.convertToPureVertexEntityList(addEdgeListRequestBody.parentId, addEdgeListRequestBody.childVertexEntityList);
                            callbackUpdateToLocalResult(updateSucceed, localChildVertexEntityList, callback);
                        }
                    });
        }
    }

    /**
     * Unlike the single-edge updater, success fills data.list rather than data.entity, with code
     * 200. Failure sets code 4000 and assigns no body. Both cases go through onSuccess, so callers
     * must check code.
     */
    private void callbackUpdateToLocalResult(boolean updateToLocalSucceed, List<PureVertexEntity> pureVertexEntityList, DataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        RxjavaUtil.doInUIThread(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                CommonResponse<CommonResponseBody<PureVertexEntity>> response = new CommonResponse<>();
                if (updateToLocalSucceed) {
                    CommonResponseBody<PureVertexEntity> responseBody = new CommonResponseBody<>();
                    responseBody.list = pureVertexEntityList;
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
