/*
 * Inserts a parent vertex and its child vertex list into the local history store through a lazily
 * created singleton. updateToLocal converts the request's parent and list into Realm entities with
 * VertexHistoryEntityHelper and passes them to VertexHistoryRealmManager.insertAllAsync. The list
 * reported by the insert callback is wrapped in a CommonResponse and delivered on the UI thread by
 * callbackUpdateToLocalResult.
 */
package com.selvotra.data.center.vertex.history.updater;

import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.callback.DataUpdateCallback;
import com.selvotra.data.center.database.realm.manager.VertexHistoryRealmManager;
import com.selvotra.data.center.update.DataUpdater;
import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;
import com.selvotra.data.center.vertex.history.utils.VertexHistoryEntityHelper;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.request.AddVertexListRequestBody;

import java.util.List;

/**
 * [向本地数据库添加 顶点列表]
 */
public class AddVertexHistoryListDataUpdater extends DataUpdater<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    private static final String TAG = AddVertexHistoryListDataUpdater.class.getSimpleName();

    /**
     * Volatile so the double-checked locking in getInstance publishes only a fully constructed
     * instance.
     */
    private static volatile AddVertexHistoryListDataUpdater sInstance;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private AddVertexHistoryListDataUpdater() {
    }

    public static AddVertexHistoryListDataUpdater getInstance() {
        // The outer check avoids locking after creation, and the inner check under the class lock
        // stops two threads from both creating an instance.
        if (sInstance == null) {
            synchronized (AddVertexHistoryListDataUpdater.class) {
                if (sInstance == null) {
                    sInstance = new AddVertexHistoryListDataUpdater();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void updateToLocal(String url,
                              Object requestBodyParams,
                              final DataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> updateCallback) {
        // Only an AddVertexListRequestBody is handled; any other body returns without invoking
        // updateCallback.
        if (requestBodyParams instanceof AddVertexListRequestBody) {

            AddVertexListRequestBody requestBody = (AddVertexListRequestBody) requestBodyParams;

            // Both conversions run on the calling thread before the async insert starts.
            RealmVertexHistoryEntity parent = VertexHistoryEntityHelper.generateRealmVertexHistoryEntity(requestBody.parent);
            List<RealmVertexHistoryEntity> list = VertexHistoryEntityHelper.convertToRealmVertexHistoryEntityList(requestBody.list);

            VertexHistoryRealmManager.getInstance().insertAllAsync(
                    parent,
                    list, new VertexHistoryRealmManager.InsertAllCallback() {
                        @Override
                        public void onInsert(boolean success, List<PureVertexEntity> list) {
                            Log.i(TAG, "onInsert: list=" + list);
                            // The success flag and the list reported by the insert are forwarded
                            // unchanged.
                            callbackUpdateToLocalResult(success, list, updateCallback);
                        }
                    });
        }
    }

    /**
     * Both outcomes go through updateCallback.onSuccess on the UI thread. Success gives code 200
     * with the list in the body and no message set; failure gives code 4000 with data left unset.
     */
    private void callbackUpdateToLocalResult(boolean success,
                                             final List<PureVertexEntity> list,
                                             final DataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> updateCallback) {
        RxjavaUtil.doInUIThread(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                CommonResponse<CommonResponseBody<PureVertexEntity>> commonResponse = new CommonResponse<>();
                if (success) {
                    CommonResponseBody<PureVertexEntity> commonResponseBody = new CommonResponseBody<>();
                    commonResponseBody.list = list;
                    commonResponse.data = commonResponseBody;
                    commonResponse.code = 200;
                } else {
                    commonResponse.code = 4000;
                }

                updateCallback.onSuccess(commonResponse);
            }
        });
    }
}
