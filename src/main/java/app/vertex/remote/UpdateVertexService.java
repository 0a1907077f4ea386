/*
 * Applies an update request to the local store. handleSuccess copies the request fields into a new
 * RealmVertexEntity and runs VertexUpdateTransaction asynchronously with the request's replace and
 * remove flags. VertexFetchSuccessTask or VertexSyncErrorTask then calls the update callback. That
 * callback wraps the outcome in UpdateVertexTask and runs it through RxUtils.runAsync so the
 * caller gets a synthetic response. Payloads that are not UpdateVertexRequestBody are ignored.
 */
package app.vertex.remote;

import app.net.callback.BaseResultCallback;
import app.net.errors.SimpleCallback;
import app.rxutil.RxUtils;
import app.vertex.sync2.RealmVertexSync;
import app.vertex.sync2.VertexFetchSuccessTask;
import app.vertex.sync2.VertexSyncErrorTask;
import app.vertex.sync2.VertexUpdateTransaction;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.request.UpdateVertexRequestBody;

import io.realm.Realm;

public class UpdateVertexService extends BaseResultCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    public static final String TAG = UpdateVertexService.class.getSimpleName();

    /**
     * Lazily created singleton, guarded by the same double-checked locking used in getInstance.
     */
    public volatile static UpdateVertexService INSTANCE = null;

    public static UpdateVertexService getInstance() {
        if (INSTANCE == null) {
            synchronized (UpdateVertexService.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UpdateVertexService();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void handleSuccess(String url, Object data, SimpleCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> simpleCallback) {
        // Any other payload type returns without invoking the callback.
        if (data instanceof UpdateVertexRequestBody) {
            UpdateVertexRequestBody requestBody = (UpdateVertexRequestBody) data;
            // Fields are copied one by one. createTime is not copied here, so it keeps the new
            // entity's default.
            RealmVertexEntity entity = new RealmVertexEntity();
            entity.realmSet$id(requestBody.id);
            entity.realmSet$owner(requestBody.owner);
            entity.realmSet$org(requestBody.org);
            entity.realmSet$creator(requestBody.creator);
            entity.realmSet$env(requestBody.env);
            entity.realmSet$name(requestBody.name);
            entity.realmSet$typ(requestBody.typ);
            entity.realmSet$data(requestBody.data);
            entity.realmSet$sharedCount(requestBody.sharedCount);
            entity.realmSet$donees(requestBody.donees);
            entity.realmSet$version(requestBody.version);
            entity.realmSet$updateTime(requestBody.updateTime);
            entity.realmSet$sharedTime(requestBody.sharedTime);
            entity.realmSet$children(requestBody.children);
            entity.realmSet$noteChildren(requestBody.noteChildren);
            entity.realmSet$vertexUrls(requestBody.vertexUrls);
            entity.realmSet$remark(requestBody.remark);
            entity.realmSet$remarkUpdateTime(requestBody.remarkUpdateTime);

            RealmVertexSync sync = RealmVertexSync.getInstance();
            // The five request flags are copied into locals and passed to VertexUpdateTransaction
            // in a fixed order: willUpdateName first, then replaceChildren, replaceNoteChildren,
            // removeDonees and replaceVertexUrls.
            boolean replaceChildren = requestBody.replaceChildren;
            boolean replaceNoteChildren = requestBody.replaceNoteChildren;
            boolean removeDonees = requestBody.removeDonees;
            boolean replaceVertexUrls = requestBody.replaceVertexUrls;
            boolean willUpdateName = requestBody.willUpdateName;
            // The same callback is given to both completion tasks, so success and error both end
            // in an UpdateVertexTask carrying the result flag.
            RealmVertexSync.VertexResultCallback updateCallback = new RealmVertexSync.VertexResultCallback() {

                @Override
                public void onResult(boolean result, PureVertexEntity entity) {
                    String message = "onUpdate: entity=" + entity;
                    RxUtils.runAsync(new UpdateVertexTask(UpdateVertexService.this, result, entity, simpleCallback));
                }
            };
            entity.realmGet$id();
            // update the vertex locally in an async realm transaction
            long nanoTime = System.nanoTime();
            Realm realm = Realm.getDefaultInstance();
            // The one-element array is passed to both the transaction and the success task, so
            // they share the slot for the updated entity.
            PureVertexEntity[] result = new PureVertexEntity[1];
            // The transaction runs away from the calling thread; afterwards exactly one of the
            // fetch-success or error tasks runs.
            realm.executeTransactionAsync(new VertexUpdateTransaction(sync, entity, nanoTime, willUpdateName, replaceChildren,
                            replaceNoteChildren, removeDonees, replaceVertexUrls, result),
                    new VertexFetchSuccessTask(sync, nanoTime, realm, updateCallback, result),
                    new VertexSyncErrorTask(sync, nanoTime, realm, updateCallback));
        }
    }
}
