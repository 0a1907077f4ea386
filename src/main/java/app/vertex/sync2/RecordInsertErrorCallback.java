/*
 * Error handler for an async Realm transaction that inserts a record. It keeps the repository, the
 * Realm, the caller's callback and the start time, and hands the failure to
 * RecordRepository.notifyLocalInsert.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

/**
 * Failure counterpart of RecordInsertSuccessCallback: logs the elapsed time with the stack trace, then
 * reports false with no record.
 */
public class RecordInsertErrorCallback implements io.realm.Realm.Transaction.OnError {

    public final RecordRepository.RecordCallback callback;
    public final io.realm.Realm realm;
    public final long startTime;
    public final RecordRepository repository;

    public RecordInsertErrorCallback(RecordRepository repository, long startTime, io.realm.Realm realm, RecordRepository.RecordCallback callback) {
        this.repository = repository;
        this.startTime = startTime;
        this.realm = realm;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable ex) {
        // The arguments are the current nanoTime, startTime and 1000000000, the number of
        // nanoseconds per second.
        StringHelper.printElapsedStacked(System.nanoTime(), startTime, 1000000000L, ex);
        RecordRepository.notifyLocalInsert(repository, realm, callback, false, null);
    }
}
