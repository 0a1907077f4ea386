package app.vertex.sync2;

import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;

/**
 * Success half of the pair with RecordInsertErrorCallback. It reports true plus the record the
 * transaction stored in entities[0], so entities needs at least one slot.
 */
public class RecordInsertSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {

    public final RecordRepository repository;
    public final RecordRepository.RecordCallback callback;
    public final PureVertexRecordEntity[] entities;
    public final io.realm.Realm realm;
    public final long startTime;

    public RecordInsertSuccessCallback(RecordRepository repository, long startTime, io.realm.Realm realm, RecordRepository.RecordCallback callback
            , PureVertexRecordEntity[] entities ) {
        this.repository = repository;
        this.startTime = startTime;
        this.realm = realm;
        this.callback = callback;
        this.entities = entities;
    }

    @Override
    public void onSuccess() {
        // Whole seconds since startTime, which must be a System.nanoTime reading.
        long elapsed = (System.nanoTime() - startTime) / 1000000000;
        RecordRepository.notifyLocalInsert(repository, realm, callback, true, entities[0]);
    }
}
