/*
 * Success handler for a Realm async vertex read. It forwards the list it was built with to
 * RealmVertexSync.fetchFromLocal with a true flag, together with the repository, Realm instance
 * and ValueHolderCallback; the failure handler makes the same call with false and null.
 */
package app.vertex.sync2;

import java.util.List;

public class VertexFindAllSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {
    public final RealmVertexSync.ValueHolderCallback callback;
    public final List results;
    public final io.realm.Realm realm;
    public final long startNanos;
    public final RealmVertexSync repository;

    public VertexFindAllSuccessCallback(RealmVertexSync repository, long startNanos, io.realm.Realm realm, RealmVertexSync.ValueHolderCallback callback, List content) {
        this.repository = repository;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = callback;
        this.results = content;
    }

    @Override
    public void onSuccess() {
        long elapsedSeconds = (System.nanoTime() - this.startNanos) / 1000000000L;
        RealmVertexSync.fetchFromLocal(this.repository, this.realm, this.callback, true, this.results);
    }
}
