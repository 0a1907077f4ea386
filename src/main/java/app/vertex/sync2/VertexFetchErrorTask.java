/*
 * Error callback for an async Realm transaction. It logs the throwable with the elapsed time, then
 * calls RealmVertexSync.notifyDeleteResult with success false and null for all three result
 * values.
 */
package app.vertex.sync2;

public class VertexFetchErrorTask implements io.realm.Realm.Transaction.OnError {

    public final RealmVertexSync helper;

    public final long startNanos;

    public final io.realm.Realm realm;
    public final RealmVertexSync.DeleteCallback callback;

    /**
     * startTime should be a System.nanoTime reading, because onError subtracts it from a fresh
     * one.
     */
    public VertexFetchErrorTask(RealmVertexSync helper, long startTime, io.realm.Realm realm, RealmVertexSync.DeleteCallback callback) {
        this.helper = helper;
        this.startNanos = startTime;
        this.realm = realm;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        long currentNanos = System.nanoTime();
        app.util.text.StringHelper.printElapsedStack(currentNanos, startNanos, 1000000000L, error);
        RealmVertexSync.notifyDeleteResult(helper, realm, callback, false, null, null, null);
    }
}
