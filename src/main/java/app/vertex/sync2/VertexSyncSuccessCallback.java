/*
 * Success handler for a Realm async transaction. It passes the results list to
 * CommandQueries.onInsert with success set to true. The list has to be the same instance the
 * transaction body appended to, so both must be created with it.
 */
package app.vertex.sync2;

import java.util.List;

public class VertexSyncSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {
    public final CommandQueries dao;
    public final long startNanos;
    public final io.realm.Realm realm;
    public final CommandQueries.UpdateCallback callback;
    public final List results;

    public VertexSyncSuccessCallback(CommandQueries queries, long startNanos, io.realm.Realm realm, CommandQueries.UpdateCallback callback, List results) {
        this.dao = queries;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = callback;
        this.results = results;
    }

    @Override
    public void onSuccess() {
        long elapsedSecond = (System.nanoTime() - this.startNanos) / 1000000000L;
        CommandQueries.onInsert(this.dao, this.realm, this.callback, true, this.results);
    }
}
