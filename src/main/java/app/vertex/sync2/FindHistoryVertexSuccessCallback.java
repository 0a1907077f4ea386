/*
 * Success path for the history-vertex load transaction. Once Realm commits, it passes true and its
 * stored results list to VertexHistoryQueries.fetchFromLocal along with the LoadCallback.
 */
package app.vertex.sync2;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class FindHistoryVertexSuccessCallback implements Realm.Transaction.OnSuccess {
    public final VertexHistoryQueries queries;
    public final long startNanos;
    public final Realm transaction;
    public final VertexHistoryQueries.LoadCallback callback;
    /**
     * Handed on by reference without any copy, null check or emptiness check, so an empty list is
     * still reported with true.
     */
    public final List results;

    public FindHistoryVertexSuccessCallback(VertexHistoryQueries vertexHistoryQueries, long j, Realm taskRunner, VertexHistoryQueries.LoadCallback loadCallback, List list) {
        this.queries = vertexHistoryQueries;
        this.startNanos = j;
        this.transaction = taskRunner;
        this.callback = loadCallback;
        this.results = list;
    }

    @Override
    public void onSuccess() {
        long seconds = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - this.startNanos);
        // FindHistoryVertexErrorCallback calls the same method with false and null.
        VertexHistoryQueries.fetchFromLocal(this.queries, this.transaction, this.callback, true, this.results);
    }
}
