/*
 * Handles add-vertex requests on two paths. handleSuccess copies an AddVertexRequestBody into a
 * RealmVertexEntity and inserts it locally in an asynchronous Realm transaction, reporting through
 * InsertCallback. handleFailure posts the body to the url through CommonServiceModel. When that
 * post returns 200 with a version newer than the cached copy, it rewrites ownership, updates the
 * in-memory cache and the wrapper, and loads the entity into Realm. InsertResultListener then
 * forwards the server response through a RemoteSaveResult token. Errors and finish events from the
 * post are passed straight to the caller's callback.
 */
package app.vertex.remote;

import app.vertex.sync2.EntityConverter;
import app.cache.disk.CacheManager;
import app.net.callback.BaseResultCallback;
import app.net.errors.SimpleCallback;
import net.rentarex.callback.ResponseCallback;
import app.util2.ListUtils;
import app.vertex.cache.PureVertexCache;
import app.vertex.cache.VertexHelper;
import app.vertex.sync2.RealmVertexSync;
import app.vertex.sync2.VertexInsertErrorCallback;
import app.vertex.sync2.VertexSaveSuccessCallback;
import app.vertex.sync2.VertexTransaction;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.request.AddVertexRequestBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.util2.CollectionUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VertexRemoteService extends BaseResultCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    public static final String TAG = VertexRemoteService.class.getSimpleName();

    /**
     * Lazily created singleton, guarded by the same double-checked locking used in getInstance.
     */
    public volatile static VertexRemoteService INSTANCE = null;

    public static VertexRemoteService getInstance() {
        if (INSTANCE == null) {
            synchronized (VertexRemoteService.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VertexRemoteService();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void handleSuccess(String url, Object body, SimpleCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        // Any other payload type returns without invoking the callback.
        if (body instanceof AddVertexRequestBody) {
            AddVertexRequestBody addRequest = (AddVertexRequestBody) body;
            RealmVertexEntity vertex = new RealmVertexEntity();
            vertex.realmSet$id(addRequest.id);
            vertex.realmSet$owner(addRequest.owner);
            vertex.realmSet$org(addRequest.org);
            vertex.realmSet$creator(addRequest.creator);
            vertex.realmSet$env(addRequest.env);
            vertex.realmSet$name(addRequest.name);
            vertex.realmSet$typ(addRequest.typ);
            vertex.realmSet$data(addRequest.data);
            vertex.realmSet$sharedCount(addRequest.sharedCount);
            vertex.realmSet$donees(addRequest.donees);
            vertex.realmSet$version(addRequest.version);
            // The request's updateTime fills both createTime and updateTime.
            vertex.realmSet$createTime(addRequest.updateTime);
            vertex.realmSet$updateTime(addRequest.updateTime);
            vertex.realmSet$sharedTime(addRequest.sharedTime);
            vertex.realmSet$children(addRequest.children);
            vertex.realmSet$noteChildren(addRequest.noteChildren);
            vertex.realmSet$vertexUrls(addRequest.vertexUrls);
            vertex.realmSet$remark(addRequest.remark);
            vertex.realmSet$remarkUpdateTime(addRequest.remarkUpdateTime);
            RealmVertexSync sync = RealmVertexSync.getInstance();
            RealmVertexSync.InsertEntityCallback insertCallback = new InsertCallback(this, callback);
            // insert the vertex locally in an async realm transaction
            long nanoTime = System.nanoTime();
            Realm realm = Realm.getDefaultInstance();
            // The one-element array is shared by the transaction and the success callback, so they
            // use the same slot for the inserted entity.
            PureVertexEntity[] result = new PureVertexEntity[1];
            // The same sync, timestamp and realm are given to the transaction and both completion
            // callbacks; exactly one completion callback runs.
            realm.executeTransactionAsync(new VertexTransaction(sync, vertex, nanoTime, result),
                    new VertexSaveSuccessCallback(sync, nanoTime, realm, insertCallback, result),
                    new VertexInsertErrorCallback(sync, nanoTime, realm, insertCallback));
        }
    }

    @Override
    public void handleFailure(String url, Object body, SimpleCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        // The whole request body is sent under the single key "body".
        Map<String, Object> params = new HashMap<>();
        params.put("body", body);
        CommonServiceModel.getInstance().post(url, params, true, new ResponseCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>>(){

            @Override
            public void onSuccess2(CommonResponse<CommonResponseBody<PureVertexEntity>> o) {
                CommonResponse<CommonResponseBody<PureVertexEntity>> response = o;

                SimpleCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> oneTimeCallback = callback;
                // For any code other than 200, onSuccess2 calls nothing, so the caller hears only
                // whatever handleError or onFinish deliver.
                if (response.code == 200) {
                    // A 200 reply is assumed to carry non-null data and entity; otherwise this
                    // line throws.
                    PureVertexEntity entity = response.data.entity;
                    long updatedVersion = entity.version;
                    String org = entity.org;
                    PureVertexEntity existVertex = PureVertexCache.getInstance().getVertex(org, entity.id);
                    // With no cached copy, existCode is -1, so any non-negative server version is
                    // saved. With cached version 5, a server version 6 is saved but 5 is skipped,
                    // and in that skipped case the caller's callback is not called from here.
                    long existCode;
                    if (existVertex != null) {
                        existCode = existVertex.version;
                    } else {
                        existCode = -1;
                    }
                    if (updatedVersion > existCode) {
                        SaveToken holder = new RemoteSaveResult(VertexRemoteService.this, oneTimeCallback, response);

                        // creator must take the server's owner before owner is overwritten with
                        // the current user's uid; reversing these two lines would lose the
                        // original owner.
                        entity.creator = entity.owner;
                        entity.owner = CacheManager.getInstance().getUid();
                        List<String> donees = entity.donees;
                        // a donee entry "ALL" is replaced by the new owner
                        int allIndex = ListUtils.indexOf(donees, "ALL");
                        if (allIndex >= 0) {
                            entity.donees.set(allIndex, entity.owner);
                        }
                        // The conversion runs after the ownership and donee rewrite, so the Realm
                        // copy, the cache and the wrapper all carry the rewritten values.
                        RealmVertexEntity realmEntity = EntityConverter.toRealmVertex(entity);
                        PureVertexCache.getInstance().putVertex(entity);
                        VertexHelper.saveWrapper(VertexHelper.fromPureVertexWithNames(entity));

                        // The list is mutable and holds a single entity.
                        List<RealmVertexEntity> list = new ArrayList<>(Arrays.asList(realmEntity));
                        // After the load finishes, InsertResultListener forwards the 200 response
                        // held in the token to the caller's callback.
                        RealmVertexSync.getInstance().loadAllVertices(list, new InsertResultListener(VertexRemoteService.this, holder));
                    }
                }
            }

            @Override
            public void handleError(ErrorInfo error) {
                // ResponseCallback has already turned the network failure into an ErrorInfo
                // carrying its code (timeouts as 408); it is passed on unchanged.
                callback.onError(error);
            }

            // Finish events from the post are forwarded to the caller unchanged.
            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    /**
     * A marker interface with no methods: RemoteSaveResult implements it, and InsertResultListener
     * casts it back to read the callback and response.
     */
    public interface SaveToken {

    }

    /**
     * Carries the service and the caller's callback to RealmVertexSync.updateToLocal.
     */
    public static class InsertCallback implements RealmVertexSync.InsertEntityCallback {
        public final VertexRemoteService service;
        public final SimpleCallback callback;

        public InsertCallback(VertexRemoteService service, SimpleCallback callback) {
            this.service = service;
            this.callback = callback;
        }
    }
}
