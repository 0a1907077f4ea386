/*
 * Acts as the success handler for an async save. After the transaction commits, it calls
 * RealmVertexSync.notifyEdgeListResult with true and the results list the transaction filled,
 * passing along the held Realm and EdgeListCallback.
 */
package app.vertex.sync2;

import java.util.List;

public class SaveSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {
    public final RealmVertexSync repository;

    public final long startTime;

    public final io.realm.Realm realm;

    public final RealmVertexSync.EdgeListCallback callback;

    public final List results;

    public SaveSuccessCallback(RealmVertexSync repository, long startTime, io.realm.Realm realm,
                               RealmVertexSync.EdgeListCallback callback, List results) {
        this.repository = repository;
        this.startTime = startTime;
        this.realm = realm;
        this.callback = callback;
        this.results = results;
    }

    @Override
    public void onSuccess() {
        long elapsed = (System.nanoTime() - startTime) / 1000000000L;
        RealmVertexSync.notifyEdgeListResult(repository, realm, callback, true, results);
    }
}
