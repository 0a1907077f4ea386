/*
 * Handles the success of an asynchronous Realm transaction that saves record vertices. It calls
 * RecordRepository.notifyUpsert with the repository, the realm that is still open, the callback,
 * success set to true and the first element of the records array.
 */
package app.vertex.sync2;

import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;

public class RecordSaveCallback implements io.realm.Realm.Transaction.OnSuccess
{
    public final RecordRepository.UpsertCallback callback;
    public final RecordRepository queries;
    public final PureVertexRecordEntity[] records;
    public final long startTime;
    public final io.realm.Realm realm;
    
    public RecordSaveCallback(final RecordRepository queries, final long startTime, final io.realm.Realm realm, final RecordRepository.UpsertCallback callback, final PureVertexRecordEntity[] records) {
        this.queries = queries;
        this.startTime = startTime;
        this.realm = realm;
        this.callback = callback;
        this.records = records;
    }
    
    @Override
    public void onSuccess() {
        final long elapsedSeconds = (System.nanoTime() - this.startTime) / 1000000000L;
        // records[0] throws ArrayIndexOutOfBoundsException when the array is empty, so callers
        // must pass at least one slot.
        RecordRepository.notifyUpsert(this.queries, this.realm, this.callback, true, this.records[0]);
    }
}
