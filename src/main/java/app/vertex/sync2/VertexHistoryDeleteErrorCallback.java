package app.vertex.sync2;

import app.util.text.StringHelper;

/**
 * On failure, logs the error with the elapsed seconds. It still completes through
 * HistoryVertexSync.insertUpdate, passing false and null values so the callback is answered.
 */
public class VertexHistoryDeleteErrorCallback implements io.realm.Realm.Transaction.OnError {

    public final HistoryVertexSync helper;
    public final long startNanos;
    public final io.realm.Realm realm;
    public final HistoryVertexSync.ExecuteCallback callback;

    public VertexHistoryDeleteErrorCallback(HistoryVertexSync helper, long startNanos, io.realm.Realm realm, HistoryVertexSync.ExecuteCallback callback) {
        this.helper = helper;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        String TAG = HistoryVertexSync.TAG;
        StringHelper.logElapsedError(System.nanoTime(), this.startNanos, 1000000000L, e);
        HistoryVertexSync.insertUpdate(helper, realm, callback, false, null, null, null);
    }
}
