/*
 * Applies a batch add-vertex request to the local Realm store. updateToLocal converts the
 * request's parent and its list through VertexEntityHelper and passes both to a single
 * insertAllAsync call. The outcome is reported on the UI thread as a CommonResponse whose body
 * holds the inserted list. Success carries code 200 and failure carries code 4000. Bodies of any
 * other type are ignored and the callback is never called.
 */
package com.selvotra.data.center.vertex.updater;

import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.callback.DataUpdateCallback;
import com.selvotra.data.center.database.realm.manager.VertexRealmManager;
import com.selvotra.data.center.update.DataUpdater;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.request.AddVertexListRequestBody;
import com.selvotra.data.center.vertex.utils.VertexEntityHelper;

import java.util.List;

public class AddVertexListDataUpdater extends DataUpdater<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    private final static String TAG = AddVertexListDataUpdater.class.getSimpleName();

    private volatile static AddVertexListDataUpdater sInstance;

    public static AddVertexListDataUpdater getInstance() {
        if (sInstance == null) {
            synchronized (AddVertexListDataUpdater.class) {
                if (sInstance == null) {
                    sInstance = new AddVertexListDataUpdater();
                }
            }
        }
        return sInstance;
    }

    private AddVertexListDataUpdater() {

    }

    @Override
    public void updateToLocal(String method, Object body, DataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        // Any other body type, including null, returns without calling the callback.
        if (body instanceof AddVertexListRequestBody) {
            AddVertexListRequestBody requestBody = (AddVertexListRequestBody) body;

            // The parent is converted on its own and passed alongside the child list, not as part
            // of it.
            RealmVertexEntity parentEntity = VertexEntityHelper.generateRealmVertexEntity(requestBody.parent);
            List<RealmVertexEntity> entityList = VertexEntityHelper.convertToRealmVertexEntityList(requestBody.list);

            VertexRealmManager.getInstance().insertAllAsync(parentEntity, entityList, new VertexRealmManager.InsertAllCallback() {
                @Override
                public void onInsert(boolean isSuccess, List<PureVertexEntity> list) {
                    Log.i(TAG, "onInsert: list=" + list);

                    callbackUpdateToLocalResult(isSuccess, list, callback);
                }
            });
        }
    }

    /**
     * Runs the callback on the UI thread. The result goes into responseBody.list rather than
     * entity, and onSuccess is also used for failures, which are told apart only by code 4000.
     */
    private void callbackUpdateToLocalResult(final boolean isSuccess, final List<PureVertexEntity> list, final DataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        RxjavaUtil.doInUIThread(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                CommonResponse<CommonResponseBody<PureVertexEntity>> response = new CommonResponse<>();

                if (isSuccess) {
                    CommonResponseBody<PureVertexEntity> responseBody = new CommonResponseBody<>();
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
