/*
 * Error callback for an async Realm transaction. It logs the throwable with the elapsed time, then
 * calls RealmVertexSync.notifyVertexResult with success false and a null vertex.
 */
package app.vertex.sync2;

public class VertexSyncErrorTask implements io.realm.Realm.Transaction.OnError {

    public final RealmVertexSync helper;

    public final long startNanos;

    public final io.realm.Realm realm;
    public final RealmVertexSync.VertexResultCallback callback;

    /**
     * startTime should be a System.nanoTime reading, because onError subtracts it from a fresh
     * one.
     */
    public VertexSyncErrorTask(RealmVertexSync helper, long startTime, io.realm.Realm tasks, RealmVertexSync.VertexResultCallback callback) {
        this.helper = helper;
        this.startNanos = startTime;
        this.realm = tasks;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        long currentNanos = System.nanoTime();
        app.util.text.StringHelper.printElapsedStack(currentNanos, startNanos, 1000000000L, error);
        RealmVertexSync.notifyVertexResult(helper, realm, callback, false, null);
    }
}
