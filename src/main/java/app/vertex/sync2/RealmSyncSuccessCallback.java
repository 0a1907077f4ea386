/*
 * Success path of an edge-list transaction. It forwards true and the stored list to
 * RealmVertexSync.notifyEdgeListResult, just as ForeignerEdgeSuccessCallback does, and
 * RealmSyncErrorCallback is its failure counterpart.
 */
package app.vertex.sync2;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RealmSyncSuccessCallback implements Realm.Transaction.OnSuccess {
    public final RealmVertexSync repository;
    public final long startNanos;
    public final Realm transaction;
    public final RealmVertexSync.EdgeListCallback callback;
    /**
     * Forwarded by reference, with no copy and no null or emptiness check.
     */
    public final List entities;

    public RealmSyncSuccessCallback(RealmVertexSync vertexRepository, long j, Realm taskRunner, RealmVertexSync.EdgeListCallback edgeListCallback, List list) {
        this.repository = vertexRepository;
        this.startNanos = j;
        this.transaction = taskRunner;
        this.callback = edgeListCallback;
        this.entities = list;
    }

    @Override
    public void onSuccess() {
        long seconds = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - this.startNanos);
        RealmVertexSync.notifyEdgeListResult(this.repository, this.transaction, this.callback, true, this.entities);
    }
}
