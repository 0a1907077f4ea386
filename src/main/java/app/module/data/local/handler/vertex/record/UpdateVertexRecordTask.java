/*
 * Handles a request to update one vertex record, given its record id, parent id, owner and
 * children, by running RecordUpsertTransaction asynchronously in Realm. A one-slot array links the
 * transaction to the success callback, and all three transaction objects get the same repository
 * and nanoTime reading. The outcome reaches the caller's listener through
 * UpdateVertexRecordCallback.
 */
package app.module.data.local.handler.vertex.record;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.record.vertex.model.request.UpdateVertexRecordRequestBody;

import app.net.callback.BaseResultCallback;
import app.net.errors.SimpleCallback;
import app.vertex.sync2.RecordRepository;
import app.vertex.sync2.VertexRecordErrorCallback;
import app.vertex.sync2.RecordSaveCallback;
import app.vertex.sync2.RecordUpsertTransaction;

import io.realm.Realm;

import java.util.List;
import java.util.Objects;

public class UpdateVertexRecordTask extends BaseResultCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> {

    public static volatile UpdateVertexRecordTask INSTANCE;

    /**
     * Creates the shared instance lazily with double-checked locking; the volatile field keeps
     * other threads from seeing a half-built object.
     */
    public static UpdateVertexRecordTask getInstance() {
        if (INSTANCE == null) {
            synchronized (UpdateVertexRecordTask.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UpdateVertexRecordTask();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void handleSuccess(String from, Object payload,
                              SimpleCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> callback) {
        // Other payload types are ignored and the listener is never answered.
        if (payload instanceof UpdateVertexRecordRequestBody) {
            UpdateVertexRecordRequestBody request = (UpdateVertexRecordRequestBody) payload;
            RecordRepository repository = RecordRepository.getInstance();
            String recordId = request.recordId;
            String parentId = request.parentId;
            String owner = request.owner;
            List<String> children = request.children;
            // Success forwards the single entity from the repository; error discards the
            // throwable, so a listener only sees code 4000.
            RecordRepository.UpsertCallback updateCallback = new RecordRepository.UpsertCallback() {
                @Override
                public void onSuccess(PureVertexRecordEntity entity) {
                    new UpdateVertexRecordCallback(UpdateVertexRecordTask.this,
                            true, entity, callback).execute();
                }

                @Override
                public void onError(Throwable t) {
                    new UpdateVertexRecordCallback(UpdateVertexRecordTask.this,
                            false, null, callback).execute();
                }
            };
            // Throws NullPointerException before a Realm instance is opened if the repository
            // singleton is missing.
            Objects.requireNonNull(repository);
            long nanoTime = System.nanoTime();
            // This instance is handed to both completion callbacks; under Realm's rules the
            // transaction runs on a background thread and the callbacks return on this thread.
            Realm realm = Realm.getDefaultInstance();
            // receives the updated record from the transaction
            PureVertexRecordEntity[] result = new PureVertexRecordEntity[1];
            realm.executeTransactionAsync(
                    new RecordUpsertTransaction(repository, recordId, parentId, owner, nanoTime, children, result),
                    new RecordSaveCallback(repository, nanoTime, realm, updateCallback, result),
                    new VertexRecordErrorCallback(repository, nanoTime, realm, updateCallback));
        }
    }
}
