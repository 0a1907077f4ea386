/*
 * Stores a batch of commands in the local Realm database. The request body's list is converted to
 * Realm entities and inserted asynchronously, and the insert result is wrapped in a CommonResponse
 * that is delivered on the UI thread. Success yields code 200 with the inserted entities as the
 * body's list, and failure yields code 4000 with data not assigned. Both outcomes go to the
 * callback's onSuccess, so callers must check the code to tell them apart.
 */
package com.selvotra.data.center.command.updater;

import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.callback.DataUpdateCallback;
import com.selvotra.data.center.command.model.entity.CommandEntity;
import com.selvotra.data.center.command.model.entity.RealmCommandEntity;
import com.selvotra.data.center.command.model.request.AddCommandListRequestBody;
import com.selvotra.data.center.command.utils.CommandEntityHelper;
import com.selvotra.data.center.database.realm.manager.CommandRealmManager;
import com.selvotra.data.center.update.DataUpdater;

import java.util.List;

public class AddCommandListDataUpdater extends DataUpdater<CommonResponse<CommonResponseBody<CommandEntity>>> {

    private static final String TAG = AddCommandListDataUpdater.class.getSimpleName();

    private static volatile AddCommandListDataUpdater sInstance;

    /**
     * Double-checked locking: the volatile field and the locked recheck give all callers one
     * shared instance.
     */
    public static AddCommandListDataUpdater getInstance() {
        if (sInstance == null) {
            synchronized (AddCommandListDataUpdater.class) {
                if (sInstance == null) {
                    sInstance = new AddCommandListDataUpdater();
                }
            }
        }
        return sInstance;
    }

    private AddCommandListDataUpdater() {}

    @Override
    public void updateToLocal(String url, Object requestBody, final DataUpdateCallback<CommonResponse<CommonResponseBody<CommandEntity>>> callback) {
        // Bodies of any other type fall through with no insert and no callback invocation.
        if (requestBody instanceof AddCommandListRequestBody) {
            AddCommandListRequestBody addCommandListRequestBody = (AddCommandListRequestBody) requestBody;
            // The list is converted to RealmCommandEntity before the insert because the Realm
            // manager stores that type, while the callback later receives CommandEntity objects.
            List<RealmCommandEntity> commandEntityList = CommandEntityHelper.convertToRealmCommandEntityList(addCommandListRequestBody.list);
            CommandRealmManager.getInstance().insertAllAsync(commandEntityList, new CommandRealmManager.InsertAllCallback() {
                @Override
                public void onInsert(boolean success, List<CommandEntity> entity) {
                    Log.i(TAG, "onInsert: entity=" + entity);
                    // Forwards the result unchanged; the thread switch happens in
                    // callbackUpdateToLocalResult, whichever thread the insert finished on.
                    AddCommandListDataUpdater.this.callbackUpdateToLocalResult(success, entity, callback);
                }
            });
        }
    }

    private void callbackUpdateToLocalResult(
            final boolean success,
            final List<CommandEntity> entity,
            final DataUpdateCallback<CommonResponse<CommonResponseBody<CommandEntity>>> callback) {
        // The response is built and delivered inside the UI task, so the callback always runs on
        // the UI thread.
        RxjavaUtil.doInUIThread(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                CommonResponse<CommonResponseBody<CommandEntity>> response = new CommonResponse<>();
                // For example, a successful insert of three commands gives code 200 and data.list
                // holding the three entities the insert reported, while a failed insert gives code
                // 4000 and leaves data unassigned.
                if (success) {
                    CommonResponseBody<CommandEntity> commonResponseBody = new CommonResponseBody<>();
                    commonResponseBody.list = entity;
                    response.data = commonResponseBody;
                    response.code = 200;
                } else {
                    response.code = 4000;
                }
                // onSuccess is called in both branches, so an error is signalled only through
                // response.code.
                callback.onSuccess(response);
            }
        });
    }
}
