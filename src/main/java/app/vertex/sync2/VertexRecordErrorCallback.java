/*
 * Error handler for a Realm async record upsert. It prints the throwable with the time elapsed
 * since startNanos, then calls RecordRepository.notifyUpsert with a false flag and a null result,
 * so the UpsertCallback learns of the failure through the same method as a success.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class VertexRecordErrorCallback implements io.realm.Realm.Transaction.OnError {
    public final RecordRepository.UpsertCallback callback;
    public final io.realm.Realm realm;
    public final long startNanos;
    public final RecordRepository repository;


    public VertexRecordErrorCallback(RecordRepository realmVertexEntity, long startNanos, io.realm.Realm realm, RecordRepository.UpsertCallback upsertCallback) {

        this.repository = realmVertexEntity;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = upsertCallback;
    }

    @Override
    public void onError(Throwable error) {
        StringHelper.printElapsedStack(System.nanoTime(), this.startNanos, 1000000000L, error);
        RecordRepository.notifyUpsert(this.repository, this.realm, this.callback, false, null);
    }
}
