/*
 * Applies an update-vertex request to the local Realm store. updateToLocal copies an
 * UpdateVertexRequestBody into a RealmVertexEntity and hands it to VertexRealmManager.updateAsync
 * together with the request's replaceChildren, removeDonees and replaceVertexUrls flags. The
 * updated entity is then reported on the UI thread as a CommonResponse with code 200, or with code
 * 4000 and no data on failure. Bodies of any other type are ignored and the callback is never
 * called.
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
import com.selvotra.data.center.vertex.model.request.UpdateVertexRequestBody;

public class UpdateVertexDataUpdater extends DataUpdater<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    private final static String TAG = UpdateVertexDataUpdater.class.getSimpleName();

    private volatile static UpdateVertexDataUpdater sInstance;

    public static UpdateVertexDataUpdater getInstance() {
        if (sInstance == null) {
            synchronized (UpdateVertexDataUpdater.class) {
                if (sInstance == null) {
                    sInstance = new UpdateVertexDataUpdater();
                }
            }
        }
        return sInstance;
    }

    private UpdateVertexDataUpdater() {

    }

    @Override
    public void updateToLocal(String method, Object body, DataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        // Any other body type, including null, returns without calling the callback.
        if (body instanceof UpdateVertexRequestBody) {
            UpdateVertexRequestBody requestBody = (UpdateVertexRequestBody) body;

            // Casts the same object again; requestBody above and this argument refer to one
            // instance.
            RealmVertexEntity entity = generateRealmVertexEntity((UpdateVertexRequestBody) body);

            // The three flags are forwarded unchanged, and VertexRealmManager decides what each
            // does to the stored children, donees and URLs.
            VertexRealmManager.getInstance().updateAsync(entity, requestBody.replaceChildren, requestBody.removeDonees, requestBody.replaceVertexUrls, new VertexRealmManager.UpdateSingleCallback() {
                @Override
                public void onUpdate(boolean isSuccess, PureVertexEntity entity) {
                    Log.i(TAG, "onUpdate: entity=" + entity);

                    // entity here is the updated PureVertexEntity reported by the callback, not
                    // the RealmVertexEntity built above.
                    callbackUpdateToLocalResult(isSuccess, entity, callback);
                }
            });
        }
    }

    /**
     * Copies the request fields one to one. Unlike the add updater, it does not set createTime.
     */
    private RealmVertexEntity generateRealmVertexEntity(UpdateVertexRequestBody body) {
        RealmVertexEntity entity = new RealmVertexEntity();
        entity.realmSet$id(body.id);
        entity.realmSet$owner(body.owner);
        entity.realmSet$creator(body.creator);
        entity.realmSet$env(body.env);
        entity.realmSet$name(body.name);
        entity.realmSet$typ(body.typ);
        entity.realmSet$data(body.data);
        entity.realmSet$sharedCount(body.sharedCount);
        entity.realmSet$donees(body.donees);
        entity.realmSet$version(body.version);
        entity.realmSet$updateTime(body.updateTime);
        entity.realmSet$sharedTime(body.sharedTime);
        entity.realmSet$children(body.children);
        entity.realmSet$vertexUrls(body.vertexUrls);
        entity.realmSet$remark(body.remark);
        entity.realmSet$remarkUpdateTime(body.remarkUpdateTime);

        return entity;
    }

    /**
     * Runs the callback on the UI thread. onSuccess is called on failure too, so callers must
     * check for code 200 against 4000.
     */
    private void callbackUpdateToLocalResult(final boolean isSuccess, final PureVertexEntity entity, final DataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        RxjavaUtil.doInUIThread(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                CommonResponse<CommonResponseBody<PureVertexEntity>> response = new CommonResponse<>();

                if (isSuccess) {
                    CommonResponseBody<PureVertexEntity> responseBody = new CommonResponseBody<>();
                    responseBody.entity = entity;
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
