package app.vertex.sync2;

import java.util.List;

/**
 * Success path of a record fetch: passes true and the records collected in the transaction to
 * notifyLocalFetch with this realm and callback.
 */
public class UpdateDoneCallback implements io.realm.Realm.Transaction.OnSuccess {
    public final VertexRecordQueries repository;

    public final long startTime;

    public final io.realm.Realm realm;

    public final VertexRecordQueries.FetchCallback callback;

    public final List results;

    public UpdateDoneCallback(VertexRecordQueries repository, long startTime, io.realm.Realm realm,
                              VertexRecordQueries.FetchCallback callback, List results) {
        this.repository = repository;
        this.startTime = startTime;
        this.realm = realm;
        this.callback = callback;
        this.results = results;
    }

    @Override
    public void onSuccess() {
        String tag = VertexRecordQueries.TAG;
        long elapsed = (System.nanoTime() - startTime) / 1000000000L;
        VertexRecordQueries.notifyLocalFetch(repository, realm, callback, true, results);
    }
}
