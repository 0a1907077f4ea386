/*
 * Error callback for an async Realm transaction. It logs the throwable with the elapsed time, then
 * calls IdSyncHelper.dispatchResult with success false, which closes the realm and reports false
 * to the callback.
 */
package app.vertex.sync2;

public class IdListErrorTask implements io.realm.Realm.Transaction.OnError {

    public final IdSyncHelper helper;

    public final long startNanos;

    public final io.realm.Realm realm;
    public final IdSyncHelper.ResultCallback callback;

    /**
     * startTime should be a System.nanoTime reading, because onError subtracts it from a fresh
     * one.
     */
    public IdListErrorTask(IdSyncHelper helper, long startTime, io.realm.Realm tasks, IdSyncHelper.ResultCallback callback) {
        this.helper = helper;
        this.startNanos = startTime;
        this.realm = tasks;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        long currentNanos = System.nanoTime();
        app.util.text.StringHelper.printElapsedStack(currentNanos, startNanos, 1000000000L, error);
        IdSyncHelper.dispatchResult(helper, realm, callback, false, null);
    }
}
