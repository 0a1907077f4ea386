/*
 * Success callback for an async Realm transaction. It passes the captured vertex list to
 * RealmVertexSync.updateListToLocal with success true. GroupSyncErrorTask calls the same method
 * with false and null.
 */
package app.vertex.sync2;

import java.util.List;

public class VertexSyncSuccessTask implements io.realm.Realm.Transaction.OnSuccess {

    public final RealmVertexSync helper;

    public final long startNanos;

    public final io.realm.Realm realm;
    public final RealmVertexSync.InsertListCallback callback;

    public final List vertices;

    /**
     * startTime should be a System.nanoTime reading, because onSuccess subtracts it from a fresh
     * one.
     */
    public VertexSyncSuccessTask(RealmVertexSync helper, long startTime, io.realm.Realm tasks, RealmVertexSync.InsertListCallback callback, List vertices) {
        this.helper = helper;
        this.startNanos = startTime;
        this.realm = tasks;
        this.callback = callback;
        this.vertices = vertices;
    }

    @Override
    public void onSuccess() {
        long elapsed = (System.nanoTime() - startNanos) / 1000000000L;
        RealmVertexSync.updateListToLocal(helper, realm, callback, true, vertices);
    }
}
