/*
 * Applies an add-vertex request to the local Realm store. updateToLocal copies an
 * AddVertexRequestBody into a new RealmVertexEntity and inserts it asynchronously through
 * VertexRealmManager. The result is then reported on the UI thread as a CommonResponse. A
 * successful insert carries the inserted PureVertexEntity and code 200, while a failed one carries
 * only code 4000. For any other body type, nothing is inserted and the callback is never called.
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
import com.selvotra.data.center.vertex.model.request.AddVertexRequestBody;

public class AddVertexDataUpdater extends DataUpdater<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    private final static String TAG = AddVertexDataUpdater.class.getSimpleName();

    private volatile static AddVertexDataUpdater sInstance;

    /**
     * Lazily created singleton using the same double-checked locking as the other updaters.
     */
    public static AddVertexDataUpdater getInstance() {
        if (sInstance == null) {
            synchronized (AddVertexDataUpdater.class) {
                if (sInstance == null) {
                    sInstance = new AddVertexDataUpdater();
                }
            }
        }
        return sInstance;
    }

    private AddVertexDataUpdater() {

    }

    @Override
    public void updateToLocal(String method, Object body, DataUpdateCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        // A body of another type, or null, fails this check, so the method returns without calling
        // the callback.
        if (body instanceof AddVertexRequestBody) {
            RealmVertexEntity entity = generateRealmVertexEntity((AddVertexRequestBody) body);

            VertexRealmManager.getInstance().insertAsync(entity, new VertexRealmManager.InsertSingleCallback() {
                @Override
                public void onInsert(boolean isSuccess, PureVertexEntity entity) {
                    Log.i(TAG, "onInsert: entity=" + entity);

                    // The entity here is the callback parameter, the PureVertexEntity reported by
                    // the insert, not the RealmVertexEntity built above.
                    callbackUpdateToLocalResult(isSuccess, entity, callback);
                }
            });
        }
    }

    /**
     * Copies every request field one to one. Both createTime and updateTime take body.updateTime,
     * so a newly added row starts with the two equal.
     */
    private RealmVertexEntity generateRealmVertexEntity(AddVertexRequestBody body) {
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
        entity.realmSet$createTime(body.updateTime);
        entity.realmSet$updateTime(body.updateTime);
        entity.realmSet$sharedTime(body.sharedTime);
        entity.realmSet$children(body.children);
        entity.realmSet$vertexUrls(body.vertexUrls);
        entity.realmSet$remark(body.remark);
        entity.realmSet$remarkUpdateTime(body.remarkUpdateTime);

        return entity;
    }

    /**
     * Moves to the UI thread so the caller's callback runs there whatever thread the insert
     * reported on. onSuccess is called for failures too, so callers must check response.code (200
     * or 4000).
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
