/*
 * Handles a request carrying a parent id, an owner and a list of child ids by running
 * RecordSaveTransaction for them asynchronously in Realm. A list created here goes to the
 * transaction and its success callback, and the same nanoTime reading and repository go to all
 * three transaction objects. Either result reaches the caller's listener through
 * UpdateVertexRecordListCallback.
 */
package app.module.data.local.handler.vertex.record;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.record.vertex.model.request.UpdateVertexRecordListRequestBody;

import app.net.callback.BaseResultCallback;
import app.net.errors.SimpleCallback;
import app.vertex.sync2.RecordRepository;
import app.vertex.sync2.RecordErrorCallback;
import app.vertex.sync2.RecordSuccessCallback;
import app.vertex.sync2.RecordSaveTransaction;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UpdateVertexRecordListTask extends BaseResultCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> {

    public static volatile UpdateVertexRecordListTask INSTANCE;

    /**
     * Creates the shared instance lazily with double-checked locking; the volatile field keeps
     * other threads from seeing a half-built object.
     */
    public static UpdateVertexRecordListTask getInstance() {
        if (INSTANCE == null) {
            synchronized (UpdateVertexRecordListTask.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UpdateVertexRecordListTask();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void handleSuccess(String from, Object payload,
                              SimpleCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> callback) {
        // Other payload types are ignored and the listener is never answered.
        if (payload instanceof UpdateVertexRecordListRequestBody) {
            UpdateVertexRecordListRequestBody request = (UpdateVertexRecordListRequestBody) payload;
            RecordRepository repository = RecordRepository.getInstance();
            String parentId = request.parentId;
            String owner = request.owner;
            List<String> children = request.children;
            // Success forwards the repository's entity list; error drops the throwable, so the
            // listener only sees code 4000.
            RecordRepository.BatchFetchCallback batchCallback = new RecordRepository.BatchFetchCallback() {
                @Override
                public void onSuccess(List<PureVertexRecordEntity> entities) {
                    new UpdateVertexRecordListCallback(UpdateVertexRecordListTask.this,
                            true, entities, callback).execute();
                }

                @Override
                public void onError(Throwable t) {
                    new UpdateVertexRecordListCallback(UpdateVertexRecordListTask.this,
                            false, null, callback).execute();
                }
            };
            // Throws NullPointerException before a Realm instance is opened if the repository
            // singleton is missing.
            Objects.requireNonNull(repository);
            long nanoTime = System.nanoTime();
            Realm realm = Realm.getDefaultInstance();
            // Raw list passed only to the transaction and the success callback; the error callback
            // gets no list.
            ArrayList list = new ArrayList<>();
            realm.executeTransactionAsync(
                    new RecordSaveTransaction(repository, parentId, owner, nanoTime, children, list),
                    new RecordSuccessCallback(repository, nanoTime, realm, batchCallback, list),
                    new RecordErrorCallback(repository, nanoTime, realm, batchCallback));
        }
    }
}
