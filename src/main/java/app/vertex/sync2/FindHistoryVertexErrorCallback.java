/*
 * Error path for the history-vertex load. It prints the throwable with its start time, then calls
 * VertexHistoryQueries.fetchFromLocal with false and a null list so the LoadCallback learns the
 * load failed.
 */
package app.vertex.sync2;

import io.realm.Realm;
import app.util.text.StringHelper;

public class FindHistoryVertexErrorCallback implements Realm.Transaction.OnError {
    public final VertexHistoryQueries queries;
    public final long startTime;
    public final Realm transaction;
    public final VertexHistoryQueries.LoadCallback callback;

    public FindHistoryVertexErrorCallback(VertexHistoryQueries vertexHistoryQueries, long j, Realm taskRunner, VertexHistoryQueries.LoadCallback loadCallback) {
        this.queries = vertexHistoryQueries;
        this.startTime = j;
        this.transaction = taskRunner;
        this.callback = loadCallback;
    }

    @Override
    public void onError(Throwable th) {
        StringHelper.printElapsedStack(System.nanoTime(), this.startTime, 1000000000L, th);
        // A null list, not an empty one, is what marks this failure.
        VertexHistoryQueries.fetchFromLocal(this.queries, this.transaction, this.callback, false, null);
    }
}
