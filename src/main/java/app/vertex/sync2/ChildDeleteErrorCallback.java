/*
 * Error handler for a Realm async transaction. It passes the throwable and the time since
 * startNanos to StringHelper.printElapsedStack, then calls VertexHistoryQueries.fetchFromLocal
 * with the same realm and callback, success false and no result list.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class ChildDeleteErrorCallback implements io.realm.Realm.Transaction.OnError {
    public final VertexHistoryQueries dao;
    public final long startNanos;
    public final io.realm.Realm realm;
    public final VertexHistoryQueries.LoadCallback callback;

    public ChildDeleteErrorCallback(VertexHistoryQueries queries, long startNanos, io.realm.Realm realm, VertexHistoryQueries.LoadCallback callback) {
        this.dao = queries;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        StringHelper.printElapsedStack(System.nanoTime(), this.startNanos, 1000000000L, error);
        // The null list marks the failed path; only the success handler supplies collected
        // results.
        VertexHistoryQueries.fetchFromLocal(this.dao, this.realm, this.callback, false, null);
    }
}
