/*
 * Applies a delete-vertex request to the local Realm store. The ids and owner from a
 * DeleteVertexRequestBody are passed to VertexRealmManager.deleteAsync. Its result is then
 * reported on the UI thread as a CommonResponse with code 200 or 4000. On success, the body is a
 * DeleteVertexResponseBody carrying the deleted entities plus the parent and child lists returned
 * by the delete. Bodies of any other type are ignored and the callback is never called.
 */
package com.selvotra.data.center.vertex.updater;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.callback.DataUpdateCallback;
import com.selvotra.data.center.database.realm.manager.VertexRealmManager;
import com.selvotra.data.center.update.DataUpdater;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.request.DeleteVertexRequestBody;
import com.selvotra.data.center.vertex.model.response.DeleteVertexResponseBody;

import java.util.List;

public class DeleteVertexDataUpdater extends DataUpdater<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    /**
     * The fully qualified name refers to this same class.
     */
    private final static String TAG = com.selvotra.data.center.vertex.updater.DeleteVertexDataUpdater.class.getSimpleName();

    private volatile static com.selvotra.data.center.vertex.updater.DeleteVertexDataUpdater sInstance;

    public static com.selvotra.data.center.vertex.updater.DeleteVertexDataUpdater getInstance() {
        if (sInstance == null) {
            synchronized (com.selvotra.data.center.vertex.updater.DeleteVertexDataUpdater.class) {
                if (sInstance == null) {
                    sInstance = new com.selvotra.data.center.vertex.updater.DeleteVertexDataUpdater();
                }
            }
        }
        return sInstance;
    }

    private DeleteVertexDataUpdater() {

    }

    @Override
    public void updateToLocal(String method, Object body, DataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        // Any other body type, including null, returns without calling the callback.
        if (body instanceof DeleteVertexRequestBody) {
            DeleteVertexRequestBody requestBody = (DeleteVertexRequestBody) body;

            // The delete is keyed by both the id list and the owner taken from the request.
            VertexRealmManager.getInstance().deleteAsync(requestBody.idList, requestBody.owner, new VertexRealmManager.DeleteAllCallback() {

                @Override
                public void onDelete(boolean isSuccess, List<PureVertexEntity> list, List<List<PureVertexEntity>> parentList, List<List<PureVertexEntity>> childList) {
                    callbackUpdateToLocalResult(isSuccess, list, parentList, childList, callback);
                }
            });
        }
    }

    /**
     * Runs the callback on the UI thread, and onSuccess is called for failures too, marked by code
     * 4000. parentList and childList are lists of lists, passed through exactly as the delete
     * reported them.
     */
    private void callbackUpdateToLocalResult(final boolean isSuccess, final List<PureVertexEntity> pureVertexEntityList, final List<List<PureVertexEntity>> parentList, final List<List<PureVertexEntity>> childList, final DataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        RxjavaUtil.doInUIThread(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                CommonResponse<CommonResponseBody<PureVertexEntity>> response = new CommonResponse<>();

                if (isSuccess) {
                    DeleteVertexResponseBody<PureVertexEntity> responseBody = new DeleteVertexResponseBody<>();
                    responseBody.list = pureVertexEntityList;
                    responseBody.parentList = parentList;
                    responseBody.childList = childList;
                    // data is typed CommonResponseBody, so callers must cast it to
                    // DeleteVertexResponseBody to read parentList and childList.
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
