/*
 * Error handler for a Realm async transaction. It passes the throwable and the time since
 * startNanos to StringHelper.printElapsedStack, then calls CommandQueries.onInsert with the stored
 * realm and callback, success false and a null result list.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class VertexSyncErrorCallback implements io.realm.Realm.Transaction.OnError {
    public final CommandQueries dao;
    public final long startNanos;
    public final io.realm.Realm realm;
    public final CommandQueries.UpdateCallback callback;

    public VertexSyncErrorCallback(CommandQueries queries, long startNanos, io.realm.Realm realm, CommandQueries.UpdateCallback callback) {
        this.dao = queries;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        StringHelper.printElapsedStack(System.nanoTime(), this.startNanos, 1000000000L, error);
        CommandQueries.onInsert(this.dao, this.realm, this.callback, false, null);
    }
}
