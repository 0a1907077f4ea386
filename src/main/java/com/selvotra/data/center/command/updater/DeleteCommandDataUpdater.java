/*
 * Deletes commands from the local Realm database by the id list in the request body and reports
 * the outcome on the UI thread. The delete runs asynchronously, and its result is wrapped in a
 * CommonResponse: code 200 with the entities the delete returned on success, or code 4000 on
 * failure. Both cases reach the callback's onSuccess, so the code field is the only error signal.
 */
package com.selvotra.data.center.command.updater;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.callback.DataUpdateCallback;
import com.selvotra.data.center.command.model.entity.CommandEntity;
import com.selvotra.data.center.command.model.request.DeleteCommandRequestBody;
import com.selvotra.data.center.database.realm.manager.CommandRealmManager;
import com.selvotra.data.center.update.DataUpdater;

import java.util.List;

public class DeleteCommandDataUpdater extends DataUpdater<CommonResponse<CommonResponseBody<CommandEntity>>> {

    private static final String TAG = DeleteCommandDataUpdater.class.getSimpleName();

    private static volatile DeleteCommandDataUpdater sInstance;

    /**
     * Double-checked locking keeps a single shared instance and takes the lock only before it
     * exists.
     */
    public static DeleteCommandDataUpdater getInstance() {
        if (sInstance == null) {
            synchronized (DeleteCommandDataUpdater.class) {
                if (sInstance == null) {
                    sInstance = new DeleteCommandDataUpdater();
                }
            }
        }
        return sInstance;
    }

    private DeleteCommandDataUpdater() {}

    @Override
    public void updateToLocal(String url, Object requestBody, final DataUpdateCallback<CommonResponse<CommonResponseBody<CommandEntity>>> callback) {
        // Only a DeleteCommandRequestBody is handled; anything else returns without deleting and
        // without calling back.
        if (requestBody instanceof DeleteCommandRequestBody) {
            DeleteCommandRequestBody addCommandListRequestBody = (DeleteCommandRequestBody) requestBody;
            CommandRealmManager.getInstance().deleteAsync(addCommandListRequestBody.idList, new CommandRealmManager.DeleteAllCallback() {
                @Override
                public void onDelete(boolean success, List<CommandEntity> entity) {
                    // The deleteAsync result is forwarded unchanged, and the switch to the UI
                    // thread happens in callbackUpdateToLocalResult.
                    DeleteCommandDataUpdater.this.callbackUpdateToLocalResult(success, entity, callback);
                }
            });
        }
    }

    private void callbackUpdateToLocalResult(
            final boolean success,
            final List<CommandEntity> entity,
            final DataUpdateCallback<CommonResponse<CommonResponseBody<CommandEntity>>> callback) {
        // Building and delivering the response inside the UI task keeps the callback on the UI
        // thread, whatever thread deleteAsync finished on.
        RxjavaUtil.doInUIThread(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                CommonResponse<CommonResponseBody<CommandEntity>> response = new CommonResponse<>();
                // For example, a successful delete gives code 200 with data.list set to the entity
                // list that deleteAsync passed back, while a failed delete gives code 4000 and
                // leaves data unassigned.
                if (success) {
                    CommonResponseBody<CommandEntity> commonResponseBody = new CommonResponseBody<>();
                    commonResponseBody.list = entity;
                    response.data = commonResponseBody;
                    response.code = 200;
                } else {
                    response.code = 4000;
                }
                // Reached on both success and failure, so callers must read response.code rather
                // than rely on which callback method fires.
                callback.onSuccess(response);
            }
        });
    }
}
