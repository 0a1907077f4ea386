/*
 * Handles add-follow requests locally. On the success path it builds a Realm entity from the
 * request and upserts it in an asynchronous Realm transaction. After commit,
 * FollowRepository.updateToLocal is called with the stored entity and the UpdateCallback, whose
 * onInsert schedules an AddFollowTask to deliver a server-shaped response. The error handler gets
 * the same UpdateCallback. On the failure path the request body is sent to the URL through
 * CommonServiceModel instead. One lazily created instance is shared.
 */
package app.vertex.follow.remote;

import io.realm.Realm;
import app.net.callback.BaseResultCallback;
import app.net.errors.SimpleCallback;
import app.vertex.sync2.FollowRepository;
import app.rxutil.RxUtils;
import app.vertex.sync2.FollowUpsertTransaction;
import app.vertex.sync2.QueryErrorCallback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.data.center.vertex.follow.model.entity.RealmPelbeTixEntity;
import com.selvotra.data.center.vertex.follow.model.request.AddPelbeTixRequestBody;

import java.util.HashMap;

/**
 * 添加vertex follow
 */
public class AddPelbeTixHandler extends BaseResultCallback<CommonResponse<CommonResponseBody<PurePelbeTixEntity>>> {
    public static final String TAG = "a";

    public static volatile AddPelbeTixHandler INSTANCE;

    public static AddPelbeTixHandler getInstance() {
        // Double-checked locking on the volatile INSTANCE, so at most one handler is created even
        // under concurrent first calls.
        if (INSTANCE == null) {
            synchronized (AddPelbeTixHandler.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AddPelbeTixHandler();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void handleSuccess(final String url, Object object, final SimpleCallback<CommonResponse<CommonResponseBody<PurePelbeTixEntity>>> responseCallback) {
        // Any other request type is ignored, so responseCallback is never called for it.
        if (object instanceof AddPelbeTixRequestBody) {
            AddPelbeTixRequestBody requestBody = (AddPelbeTixRequestBody) object;
            final RealmPelbeTixEntity realmPelbeTixEntity = new RealmPelbeTixEntity();
            realmPelbeTixEntity.realmSet$org(requestBody.org);
            // Only the first vertexId is stored; an empty vertexIds list throws
            // IndexOutOfBoundsException.
            realmPelbeTixEntity.realmSet$vertexId(requestBody.vertexIds.get(0));
            realmPelbeTixEntity.realmSet$owner(requestBody.owner);

            final FollowRepository followRepository = FollowRepository.getInstance();
            final FollowRepository.UpdateCallback updateCallback = new FollowRepository.UpdateCallback() {
                @Override
                public void onInsert(boolean success, PurePelbeTixEntity entity) {
                    // The local result is answered to the caller as if it came from the server.
                    RxUtils.runAsync(new AddFollowTask(AddPelbeTixHandler.this, success, entity, responseCallback));
                }
            };
            // The start time in nanoseconds goes to both the transaction and the error callback.
            long start = System.nanoTime();
            // This Realm instance runs the transaction and is also handed to the success and error
            // callbacks.
            final Realm taskRunner = Realm.getDefaultInstance();
            // 单元素数组，用于在事务和回调之间传递结果
            final PurePelbeTixEntity[] purePelbeTixEntities = new PurePelbeTixEntity[1];
            // The transaction writes into purePelbeTixEntities[0] and the success callback
            // reads from it, so both must get this same array.
            taskRunner.executeTransactionAsync(
                    new FollowUpsertTransaction(followRepository, realmPelbeTixEntity, start, purePelbeTixEntities),
                    new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            // Runs only after the transaction commits, so purePelbeTixEntities[0]
                            // holds what the transaction wrote.
                            FollowRepository.updateToLocal(followRepository, taskRunner, updateCallback, true, purePelbeTixEntities[0]);
                        }
                    },
                    new QueryErrorCallback(followRepository, start, taskRunner, updateCallback));
        }
    }

    @Override
    public void handleFailure(String url, Object object, SimpleCallback<CommonResponse<CommonResponseBody<PurePelbeTixEntity>>> responseCallback) {
        // The request object is wrapped under the key "body" before it is sent.
        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("body", object);
        CommonServiceModel commonServiceModel = CommonServiceModel.getInstance();
        // The same responseCallback used by the local path receives the network result, so callers
        // handle both paths alike.
        commonServiceModel.post(url, requestBody, true, responseCallback);
    }
}
