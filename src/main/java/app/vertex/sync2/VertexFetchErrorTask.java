package app.vertex.sync2;

/**
 * Error handler that reports failure to the delete callback, passing null for every result value.
 */
public class VertexFetchErrorTask implements i.b.y.a.a_2 {

    public final RealmVertexSync helper;

    public final long startNanos;

    public final i.b.y realm;
    public final RealmVertexSync.DeleteCallback callback;

    public VertexFetchErrorTask(RealmVertexSync helper, long startTime, i.b.y realm, RealmVertexSync.DeleteCallback callback) {
        this.helper = helper;
        this.startNanos = startTime;
        this.realm = realm;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        String tag = RealmVertexSync.TAG;
        long currentNanos = System.nanoTime();
        g.c.a.a.a.s0(currentNanos, startNanos, 1000000000L, error);
        // Failure always arrives as false with nulls, so callers get no partial results here.
        RealmVertexSync.notifyDeleteResult(helper, realm, callback, false, null, null, null);
    }
}
