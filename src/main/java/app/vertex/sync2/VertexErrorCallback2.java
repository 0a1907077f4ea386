package app.vertex.sync2;

import app.util.text.StringHelper;

/**
 * Error handler for the add-edge transaction. It logs the error with elapsed time, then reports
 * false and a null list so the callback still gets an answer.
 */
public class VertexErrorCallback2 implements i.b.y.a.a_2 {
    public final RealmVertexSync.AddEdgeCallback callback;
    public final i.b.y realm;
    public final long startNanos;
    public final RealmVertexSync repository;

    public VertexErrorCallback2(RealmVertexSync listAddEdgeCallback, long startNanos, i.b.y realm, RealmVertexSync.AddEdgeCallback callback) {
        this.repository = listAddEdgeCallback;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        String tag = RealmVertexSync.TAG;
        StringHelper.printElapsedStack(System.nanoTime(), this.startNanos, 1000000000L, error);
        RealmVertexSync.addEdgeList(this.repository, this.realm, this.callback, false, null);
    }
}
