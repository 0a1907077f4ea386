/*
 * Error handler for an async Realm record fetch. It logs the elapsed time and the error's stack,
 * then reports failure through RecordRepository.notifyLocalFetch with a null list, passing on the
 * captured realm and callback.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class RecordFetchErrorCallback implements io.realm.Realm.Transaction.OnError {
    public final RecordRepository repository;

    public final long startNanos;

    public final io.realm.Realm realm;

    public final RecordRepository.FetchCallback callback;

    @Override
    public void onError(Throwable error) {
        StringHelper.printElapsedStack(System.nanoTime(), startNanos, 1000000000L, error);
        // This handler neither closes realm nor calls callback itself; notifyLocalFetch handles
        // both on the failure path.
        RecordRepository.notifyLocalFetch(repository, realm, callback, false, null);
    }

    public RecordFetchErrorCallback(RecordRepository repository, long startNanos, io.realm.Realm realm,
                                RecordRepository.FetchCallback callback) {
        super();
        this.repository = repository;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = callback;
    }
}
