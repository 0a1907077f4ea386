/*
 * Takes an add-vertex-list request body, converts its parent and list into Realm entities, and
 * writes them locally in an asynchronous Realm transaction. handleSuccess acts only when the
 * payload is an AddVertexListRequestBody; any other payload returns without touching the caller's
 * callback. The transaction, the success task and the error task all receive the same sync
 * singleton, timestamp and insert callback. The transaction and the success task also share one
 * result list. InsertCallback bundles this service with the caller's callback so the Realm side
 * can reach them later.
 */
package app.vertex.remote;

import app.vertex.sync2.EntityConverter;
import app.net.callback.BaseResultCallback;
import app.net.errors.SimpleCallback;
import app.vertex.sync2.GroupSyncErrorTask;
import app.vertex.sync2.RealmVertexSync;
import app.vertex.sync2.VertexSyncSuccessTask;
import app.vertex.sync2.AddVertexListTransaction;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.request.AddVertexListRequestBody;

import app.util2.CollectionUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class AddVertexListService extends BaseResultCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    public static final String TAG = AddVertexListService.class.getSimpleName();

    /**
     * Lazily created singleton; volatile makes the instance written inside the lock visible to
     * threads that read it without locking.
     */
    public volatile static AddVertexListService INSTANCE = null;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from each creating an instance.
     */
    public static AddVertexListService getInstance() {
        if (INSTANCE == null) {
            synchronized (AddVertexListService.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AddVertexListService();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void handleSuccess(String url, Object data, SimpleCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> simpleCallback) {
        // Payloads of any other type fall through silently, so the callback is never invoked for
        // them.
        if (data instanceof AddVertexListRequestBody) {
            AddVertexListRequestBody requestBody = (AddVertexListRequestBody) data;
            RealmVertexEntity parent = EntityConverter.toRealmVertex(requestBody.parent);
            List<RealmVertexEntity> updatedList = EntityConverter.toRealmVertexList(requestBody.list);

            RealmVertexSync sync = RealmVertexSync.getInstance();
            RealmVertexSync.InsertListCallback insertCallback = new InsertCallback(this, simpleCallback);
            // insert the vertex list locally in an async realm transaction
            long nanoTime = System.nanoTime();
            // The Realm instance opened here is passed to both the success and the error task.
            Realm realm = Realm.getDefaultInstance();
            // Both raw lists start empty. resultList goes to the transaction and the success task,
            // so they share it; collectedList goes only to the transaction.
            ArrayList collectedList = new ArrayList<>();
            ArrayList resultList = new ArrayList<>();
            // executeTransactionAsync runs the transaction away from the calling thread, then runs
            // either the success task or the error task, never both.
            realm.executeTransactionAsync(new AddVertexListTransaction(sync, updatedList, nanoTime, resultList, collectedList, parent),
                    new VertexSyncSuccessTask(sync, nanoTime, realm, insertCallback, resultList),
                    new GroupSyncErrorTask(sync, nanoTime, realm, insertCallback));
        }
    }

    /**
     * Carries the service and the caller's callback to RealmVertexSync.updateListToLocal.
     */
    public static class InsertCallback implements RealmVertexSync.InsertListCallback {
        public final AddVertexListService service;
        public final SimpleCallback callback;

        public InsertCallback(AddVertexListService service, SimpleCallback callback) {
            this.service = service;
            this.callback = callback;
        }
    }
}
