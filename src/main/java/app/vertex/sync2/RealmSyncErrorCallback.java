package app.vertex.sync2;

import io.realm.Realm;
import app.util.text.StringHelper;

/**
 * Failure hook for an edge-list transaction. It logs elapsed time with the stack trace, then
 * reports false and a null list to notifyEdgeListResult.
 */
public class RealmSyncErrorCallback implements Realm.Transaction.OnError {
    public final VertexRepository repository;
    public final long startTime;
    public final Realm transaction;
    public final VertexRepository.EdgeListCallback callback;

    public RealmSyncErrorCallback(VertexRepository vertexRepository, long j, Realm taskRunner, VertexRepository.EdgeListCallback edgeListCallback) {
        this.repository = vertexRepository;
        this.startTime = j;
        this.transaction = taskRunner;
        this.callback = edgeListCallback;
    }

    @Override
    public void onError(Throwable th) {
        String str = VertexRepository.TAG;
        StringHelper.printElapsedStack(System.nanoTime(), this.startTime, 1000000000L, th);
        VertexRepository.notifyEdgeListResult(this.repository, this.transaction, this.callback, false, null);
    }
}
