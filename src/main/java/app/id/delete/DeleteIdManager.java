/*
 * Answers a delete-id request without a network round trip, through a lazily created singleton.
 * When handleSuccess gets a DeleteIdRequestBody, it runs a Realm async transaction over the
 * requested ids. The success or error task then reports through an IdSyncHelper.ResultCallback.
 * That callback queues a DeleteIdCallbackTask, which builds the response for the caller's
 * callback. For a parameter of any other type nothing happens, and the callback is never called.
 */
package app.id.delete;

import app.rxutil.RxUtils;
import app.net.callback.BaseResultCallback;
import app.net.errors.SimpleCallback;
import app.vertex.sync2.IdListErrorTask;
import app.vertex.sync2.IdListSuccessTask;
import app.vertex.sync2.IdSyncHelper;
import app.vertex.sync2.VertexIdCollectTransaction;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.id.model.request.DeleteIdRequestBody;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class DeleteIdManager extends BaseResultCallback<CommonResponse<CommonResponseBody<String>>> {

    /**
     * The field is volatile so that getInstance's double-checked locking hands other threads a
     * fully built instance.
     */
    public static volatile DeleteIdManager instance;

    public static DeleteIdManager getInstance() {
        if (instance == null) {
            synchronized (DeleteIdManager.class) {
                if (instance == null) {
                    instance = new DeleteIdManager();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleSuccess(String url, Object param, SimpleCallback<CommonResponse<CommonResponseBody<String>>> callback) {

        if (param instanceof DeleteIdRequestBody) {
            DeleteIdRequestBody requestBody = (DeleteIdRequestBody) param;
            IdSyncHelper syncHelper = IdSyncHelper.getInstance();

            List<String> idList = requestBody.idList;

            IdSyncHelper.ResultCallback resultCallback = new IdSyncHelper.ResultCallback() {
                @Override
                public void onSuccess(boolean isAllSuccess) {
                    // The reply is queued on RxUtils rather than run inside the transaction's
                    // result callback. It carries the requested idList, not the collected ids.
                    RxUtils.runAsync(new DeleteIdCallbackTask(DeleteIdManager.this, isAllSuccess, idList, callback));
                }
            };

            // Collects the ids in an async transaction and reports the outcome to resultCallback
            long startNanos = System.nanoTime();
            // The same Realm instance and startNanos go to both the success task and the error
            // task. The same collectedIds list is passed to the transaction and to the success
            // task, so both work on one list.
            Realm database = Realm.getDefaultInstance();
            ArrayList collectedIds = new ArrayList();
            database.executeTransactionAsync(new VertexIdCollectTransaction(syncHelper, idList, startNanos, collectedIds),
                    new IdListSuccessTask(syncHelper, startNanos, database, resultCallback, collectedIds),
                    new IdListErrorTask(syncHelper, startNanos, database, resultCallback));
        }
    }

}
