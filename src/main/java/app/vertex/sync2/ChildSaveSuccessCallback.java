/*
 * Success handler for a Realm async transaction. It forwards the results list to
 * VertexHistoryQueries.fetchFromLocal with success set to true. That list is expected to be the
 * same instance the transaction body filled, so the transaction and this handler must be built
 * with the same list.
 */
package app.vertex.sync2;

import java.util.List;

public class ChildSaveSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {
    public final VertexHistoryQueries dao;
    public final long startNanos;
    public final io.realm.Realm realm;
    public final VertexHistoryQueries.LoadCallback callback;
    public final List results;

    public ChildSaveSuccessCallback(VertexHistoryQueries queries, long startNanos, io.realm.Realm realm, VertexHistoryQueries.LoadCallback callback, List results) {
        this.dao = queries;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = callback;
        this.results = results;
    }

    @Override
    public void onSuccess() {
        long elapsedSecond = (System.nanoTime() - this.startNanos) / 1000000000L;
        VertexHistoryQueries.fetchFromLocal(this.dao, this.realm, this.callback, true, this.results);
    }
}
