package app.vertex.sync2;

import app.util.text.StringHelper;

/**
 * On failure, logs the error with the elapsed seconds. It still completes through
 * VertexHistoryQueries.insertUpdate, passing false and null values so the callback is answered.
 */
public class VertexHistoryDeleteErrorCallback implements io.realm.Realm.Transaction.OnError {

    public final VertexHistoryQueries helper;
    public final long startNanos;
    public final io.realm.Realm realm;
    public final VertexHistoryQueries.ExecuteCallback callback;

    public VertexHistoryDeleteErrorCallback(VertexHistoryQueries helper, long startNanos, io.realm.Realm realm, VertexHistoryQueries.ExecuteCallback callback) {
        this.helper = helper;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        StringHelper.logElapsedError(System.nanoTime(), this.startNanos, 1000000000L, e);
        VertexHistoryQueries.insertUpdate(helper, realm, callback, false, null, null, null);
    }
}
