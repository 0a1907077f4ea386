/*
 * Error callback for an async Realm transaction. It logs the throwable with the elapsed time, then
 * calls RealmVertexSync.updateListToLocal with success false and no list.
 */
package app.vertex.sync2;

public class GroupSyncErrorTask implements io.realm.Realm.Transaction.OnError {

    public final RealmVertexSync helper;

    public final long startNanos;

    public final io.realm.Realm realm;
    public final RealmVertexSync.InsertListCallback callback;

    public GroupSyncErrorTask(RealmVertexSync helper, long startTime, io.realm.Realm tasks, RealmVertexSync.InsertListCallback callback) {
        this.helper = helper;
        this.startNanos = startTime;
        this.realm = tasks;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        long currentNanos = System.nanoTime();
        // The 1000000000L divisor turns the nanoTime difference into seconds for the log.
        app.util.text.StringHelper.printElapsedStack(currentNanos, startNanos, 1000000000L, error);
        // The null list goes along with the false flag, so no data is handed on.
        RealmVertexSync.updateListToLocal(helper, realm, callback, false, null);
    }
}
