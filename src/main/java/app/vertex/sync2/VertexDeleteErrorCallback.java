package app.vertex.sync2;

import app.util.text.StringHelper;

/**
 * On failure, logs the error with the elapsed time in seconds. It still answers the caller through
 * CommandQueries.fetchFromLocal with false and null.
 */
public class VertexDeleteErrorCallback implements i.b.y.a.a_2 {

    public final CommandQueries queries;
    public final long startNanos;
    public final i.b.y realm;
    public final CommandQueries.FetchCallback callback;

    public VertexDeleteErrorCallback(CommandQueries queries, long startNanos, i.b.y realm, CommandQueries.FetchCallback callback) {
        this.queries = queries;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        String TAG = CommandQueries.TAG;
        StringHelper.logElapsedError(System.nanoTime(), this.startNanos, 1000000000L, e);
        CommandQueries.fetchFromLocal(queries, realm, callback, false, null);
    }
}
