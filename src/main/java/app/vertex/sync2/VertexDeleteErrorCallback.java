/*
 * On a failed delete transaction, logs the error with the seconds elapsed since startNanos. It
 * then still completes through CommandQueries.fetchFromLocal with success false and no data, so
 * the FetchCallback is also answered on the failure path.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class VertexDeleteErrorCallback implements io.realm.Realm.Transaction.OnError {

    public final CommandQueries queries;
    public final long startNanos;
    public final io.realm.Realm realm;
    public final CommandQueries.FetchCallback callback;

    public VertexDeleteErrorCallback(CommandQueries queries, long startNanos, io.realm.Realm realm, CommandQueries.FetchCallback callback) {
        this.queries = queries;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        StringHelper.logElapsedError(System.nanoTime(), this.startNanos, 1000000000L, e);
        CommandQueries.fetchFromLocal(queries, realm, callback, false, null);
    }
}
