/*
 * Acts as the success handler for an async record transaction. After commit, it calls
 * RecordRepository.notifyLocalFetch with true and the results list filled inside the transaction,
 * passing along the held Realm and FetchCallback.
 */
package app.vertex.sync2;

import java.util.List;

public class UpdateDoneCallback implements io.realm.Realm.Transaction.OnSuccess {
    public final RecordRepository repository;

    public final long startTime;

    public final io.realm.Realm realm;

    public final RecordRepository.FetchCallback callback;

    public final List results;

    public UpdateDoneCallback(RecordRepository repository, long startTime, io.realm.Realm realm,
                              RecordRepository.FetchCallback callback, List results) {
        this.repository = repository;
        this.startTime = startTime;
        this.realm = realm;
        this.callback = callback;
        this.results = results;
    }

    @Override
    public void onSuccess() {
        long elapsed = (System.nanoTime() - startTime) / 1000000000L;
        RecordRepository.notifyLocalFetch(repository, realm, callback, true, results);
    }
}
