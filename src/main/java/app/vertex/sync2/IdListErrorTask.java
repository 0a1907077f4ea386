package app.vertex.sync2;

/**
 * Error handler that reports failure with a null list to dispatchResult, which closes the realm
 * before calling back.
 */
public class IdListErrorTask implements i.b.y.a.a_2 {

    public final IdSyncHelper helper;

    public final long startNanos;

    public final i.b.y realm;
    public final IdSyncHelper.ResultCallback callback;

    public IdListErrorTask(IdSyncHelper helper, long startTime, i.b.y tasks, IdSyncHelper.ResultCallback callback) {
        this.helper = helper;
        this.startNanos = startTime;
        this.realm = tasks;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        String tag = IdSyncHelper.TAG;
        long currentNanos = System.nanoTime();
        g.c.a.a.a.s0(currentNanos, startNanos, 1000000000L, error);
        IdSyncHelper.dispatchResult(helper, realm, callback, false, null);
    }
}
