/*
 * Handles a request to add one vertex record by copying its fields into a Realm entity and saving
 * it through VertexRecordSaveTransaction in an asynchronous Realm transaction. The transaction and
 * its success and error callbacks share the repository and one nanoTime reading; the transaction
 * and success callback also share a one-slot result array. Whichever callback fires ends in
 * AddVertexRecordCallback, which turns the outcome into a response for the caller's listener.
 */
package app.module.data.local.handler.vertex.record;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.data.center.record.vertex.model.entity.RealmVertexRecordEntity;
import com.selvotra.data.center.record.vertex.model.request.AddVertexRecordRequestBody;

import app.net.callback.BaseResultCallback;
import app.net.errors.SimpleCallback;
import app.vertex.sync2.RecordInsertErrorCallback;
import app.vertex.sync2.RecordInsertSuccessCallback;
import app.vertex.sync2.VertexRecordSaveTransaction;
import app.vertex.sync2.RecordRepository;

import io.realm.Realm;

import java.util.Objects;

public class AddVertexRecordTask extends BaseResultCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> {

    public static final String TAG = "a";

    public static volatile AddVertexRecordTask INSTANCE;

    /**
     * Creates the shared instance lazily with double-checked locking; the volatile field stops
     * another thread from seeing a half-built object.
     */
    public static AddVertexRecordTask getInstance() {
        if (INSTANCE == null) {
            synchronized (AddVertexRecordTask.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AddVertexRecordTask();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void handleSuccess(String from, Object payload,
                              SimpleCallback<CommonResponse<CommonResponseBody<PureVertexRecordEntity>>> callback) {
        // Payloads of any other type are ignored and the listener is never called, so callers must
        // pass an AddVertexRecordRequestBody.
        if (payload instanceof AddVertexRecordRequestBody) {
            AddVertexRecordRequestBody request = (AddVertexRecordRequestBody) payload;
            // 1、封装树节点
            RealmVertexRecordEntity recordEntity = new RealmVertexRecordEntity();
            recordEntity.recordId = request.recordId;
            recordEntity.entityId = request.entityId;
            recordEntity.owner = request.owner;
            recordEntity.org = request.org;
            recordEntity.typ = request.typ;
            recordEntity.categoryId = request.categoryId;
            recordEntity.createTime = request.createTime;
            recordEntity.updateTime = request.updateTime;
            recordEntity.children = request.children;
            recordEntity.isReceive = request.isReceive;
            // 2、插入或更新一个节点
            RecordRepository repository = RecordRepository.getInstance();
            // Adapts the repository outcome to the response step: success passes the stored entity
            // on, while error drops the throwable and reports a bare failure.
            RecordRepository.RecordCallback recordCallback = new RecordRepository.RecordCallback() {
                @Override
                public void onSuccess(PureVertexRecordEntity entity) {
                    new AddVertexRecordCallback(AddVertexRecordTask.this, true, entity, callback)
                            .execute();
                }

                @Override
                public void onError(Throwable t) {
                    new AddVertexRecordCallback(AddVertexRecordTask.this, false, null, callback)
                            .execute();
                }
            };
            // Throws NullPointerException before any Realm instance is opened if the repository
            // singleton is missing.
            Objects.requireNonNull(repository);
            long nanoTime = System.nanoTime();
            // This instance is handed to both completion callbacks; under Realm's rules the
            // transaction body runs on a background thread and the callbacks return on this
            // thread, which needs a Looper.
            Realm realm = Realm.getDefaultInstance();
            // receives the saved record from the transaction
            PureVertexRecordEntity[] result = new PureVertexRecordEntity[1];
            realm.executeTransactionAsync(
                    new VertexRecordSaveTransaction(repository, recordEntity, nanoTime, result),
                    new RecordInsertSuccessCallback(repository, nanoTime, realm, recordCallback, result),
                    new RecordInsertErrorCallback(repository, nanoTime, realm, recordCallback));
        }
    }
}
