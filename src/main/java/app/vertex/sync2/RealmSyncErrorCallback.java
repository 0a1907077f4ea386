/*
 * Failure path of an edge-list transaction. It prints the throwable with its start time and
 * reports failure to the EdgeListCallback through RealmVertexSync.notifyEdgeListResult.
 */
package app.vertex.sync2;

import io.realm.Realm;
import app.util.text.StringHelper;

public class RealmSyncErrorCallback implements Realm.Transaction.OnError {
    public final RealmVertexSync repository;
    public final long startTime;
    public final Realm transaction;
    public final RealmVertexSync.EdgeListCallback callback;

    public RealmSyncErrorCallback(RealmVertexSync vertexRepository, long j, Realm taskRunner, RealmVertexSync.EdgeListCallback edgeListCallback) {
        this.repository = vertexRepository;
        this.startTime = j;
        this.transaction = taskRunner;
        this.callback = edgeListCallback;
    }

    @Override
    public void onError(Throwable th) {
        StringHelper.printElapsedStack(System.nanoTime(), this.startTime, 1000000000L, th);
        // Sends false and a null list. ForeignerEdgeSuccessCallback and RealmSyncSuccessCallback
        // replace these with true and their list.
        RealmVertexSync.notifyEdgeListResult(this.repository, this.transaction, this.callback, false, null);
    }
}
