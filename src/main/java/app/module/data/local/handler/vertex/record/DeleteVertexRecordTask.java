/*
 * Handles a delete request by passing its vertex ids, record ids, org list, owner and org to
 * VertexRecordQuery, run inside an asynchronous Realm transaction. A list created here goes to
 * both the query and the success callback, and all three transaction objects share the repository
 * and one nanoTime reading. Either outcome ends in DeleteVertexRecordCallback, which builds the
 * response for the caller's listener.
 */
package app.module.data.local.handler.vertex.record;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.record.vertex.model.request.DeleteVertexRecordRequestBody;

import app.net.callback.BaseResultCallback;
import app.net.errors.SimpleCallback;
import app.vertex.sync2.RecordDeleteErrorCallback;
import app.vertex.sync2.RecordDeleteSuccessCallback;
import app.vertex.sync2.VertexRecordQuery;
import app.vertex.sync2.RecordRepository;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DeleteVertexRecordTask extends BaseResultCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> {

    public static volatile DeleteVertexRecordTask INSTANCE;

    /**
     * Creates the shared instance lazily with double-checked locking; the volatile field keeps
     * other threads from seeing a half-built object.
     */
    public static DeleteVertexRecordTask getInstance() {
        if (INSTANCE == null) {
            synchronized (DeleteVertexRecordTask.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DeleteVertexRecordTask();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void handleSuccess(String from, Object payload,
                              SimpleCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> callback) {
        // Other payload types are ignored and the listener is never answered.
        if (payload instanceof DeleteVertexRecordRequestBody) {
            DeleteVertexRecordRequestBody request = (DeleteVertexRecordRequestBody) payload;
            RecordRepository repository = RecordRepository.getInstance();
            // Both id lists are raw-typed, so their element types are not checked here before they
            // reach the query.
            List vertexIdList = request.vertexIdList;
            List recordIdList = request.recordIdList;
            List<String> orgList = request.orgList;
            String owner = request.owner;
            String org = request.org;
            // Adapts the repository outcome: success forwards its entity list, while error
            // discards the throwable and reports only failure.
            RecordRepository.InsertCallback deleteCallback = new RecordRepository.InsertCallback() {

                @Override
                public void onSuccess(List<PureVertexRecordEntity> list) {
                    new DeleteVertexRecordCallback(DeleteVertexRecordTask.this,
                            true, list, callback).execute();
                }

                @Override
                public void onError(Throwable t) {
                    new DeleteVertexRecordCallback(DeleteVertexRecordTask.this,
                            false, null, callback).execute();
                }
            };
            // Throws NullPointerException before a Realm instance is opened if the repository
            // singleton is missing.
            Objects.requireNonNull(repository);
            String logMessage = "deleteAsync: vertexIdList=" + vertexIdList + " recordIdList=" + recordIdList
                    + " owner=" + owner;
            long nanoTime = System.nanoTime();
            Realm realm = Realm.getDefaultInstance();
            // Raw list handed to the query and to the success callback; the error callback does
            // not receive it.
            ArrayList list = new ArrayList<>();
            realm.executeTransactionAsync(
                    new VertexRecordQuery(repository, vertexIdList, owner, nanoTime, list, recordIdList,
                            orgList, org),
                    new RecordDeleteSuccessCallback(repository, nanoTime, realm, deleteCallback, list),
                    new RecordDeleteErrorCallback(repository, nanoTime, realm, deleteCallback));
        }
    }
}
