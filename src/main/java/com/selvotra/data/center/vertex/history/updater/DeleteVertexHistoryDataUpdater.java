/*
 * Deletes vertices by id list and owner from the local history store through a lazily created
 * singleton. updateToLocal passes the request to VertexHistoryRealmManager.deleteAsync, whose
 * callback reports the affected vertices plus a nested parentList and childList.
 * callbackUpdateToLocalResult packs these three lists into a DeleteVertexResponseBody and delivers
 * it in a CommonResponse on the UI thread.
 */
package com.selvotra.data.center.vertex.history.updater;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.callback.DataUpdateCallback;
import com.selvotra.data.center.database.realm.manager.VertexHistoryRealmManager;
import com.selvotra.data.center.update.DataUpdater;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.request.DeleteVertexRequestBody;
import com.selvotra.data.center.vertex.model.response.DeleteVertexResponseBody;

import java.util.List;

/**
 * [删除指定id的顶点]
 */
public class DeleteVertexHistoryDataUpdater extends DataUpdater<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    private static final String TAG = DeleteVertexHistoryDataUpdater.class.getSimpleName();

    /**
     * Volatile so the double-checked locking in getInstance never exposes a partly constructed
     * instance.
     */
    private static volatile DeleteVertexHistoryDataUpdater sInstance;

    /**
     * Private, so instances come only from getInstance.
     */
    private DeleteVertexHistoryDataUpdater() {
    }

    public static DeleteVertexHistoryDataUpdater getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check under the
        // lock prevents a second creation when threads race.
        if (sInstance == null) {
            synchronized (DeleteVertexHistoryDataUpdater.class) {
                if (sInstance == null) {
                    sInstance = new DeleteVertexHistoryDataUpdater();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void updateToLocal(String url,
                              Object requestBodyParams,
                              final DataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> updateCallback) {

        // Only a DeleteVertexRequestBody is handled; any other body returns without invoking
        // updateCallback.
        if (requestBodyParams instanceof DeleteVertexRequestBody) {
            DeleteVertexRequestBody requestBody = (DeleteVertexRequestBody) requestBodyParams;

            // Both idList and owner are passed straight to the manager, which does the actual
            // matching.
            VertexHistoryRealmManager.getInstance().deleteAsync(requestBody.idList,
                    requestBody.owner,
                    new VertexHistoryRealmManager.DeleteAllCallback() {
            @Override
                        public void onDelete(boolean success, List<PureVertexEntity> pureVertexEntityList, List<List<PureVertexEntity>> parentList, List<List<PureVertexEntity>> childList) {
                            // The three lists are forwarded untouched, so their pairing with each
                            // other is kept exactly as deleteAsync reports it.
                            callbackUpdateToLocalResult(success, pureVertexEntityList, parentList, childList, updateCallback);
                        }
                    });
        }
    }

    /**
     * Both outcomes are delivered through updateCallback.onSuccess on the UI thread; failure sets
     * only code 4000 and leaves data unset.
     */
    private void callbackUpdateToLocalResult(boolean success,
                                             final List<PureVertexEntity> pureVertexEntityList,
                                             final List<List<PureVertexEntity>> parentList,
                                             final List<List<PureVertexEntity>> childList,
                                             final DataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> updateCallback) {
        RxjavaUtil.doInUIThread(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                CommonResponse<CommonResponseBody<PureVertexEntity>> commonResponse = new CommonResponse<>();
                if (success) {
                    // A DeleteVertexResponseBody is stored in the CommonResponseBody-typed data
                    // field, so callers must cast it to read parentList and childList.
                    DeleteVertexResponseBody<PureVertexEntity> commonResponseBody = new DeleteVertexResponseBody<>();
                    commonResponseBody.list = pureVertexEntityList;
                    commonResponseBody.parentList = parentList;
                    commonResponseBody.childList = childList;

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
