/*
 * Success callback that reads slot 0 of a holder array and passes that vertex to
 * RealmVertexSync.notifyVertexResult with success true.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

public class VertexFetchSuccessTask implements io.realm.Realm.Transaction.OnSuccess {

    public final RealmVertexSync helper;

    public final long startNanos;

    public final io.realm.Realm realm;
    public final RealmVertexSync.VertexResultCallback callback;

    /**
     * The array serves as a holder, so a value written into it during the transaction is visible
     * here afterwards. It must have at least one element.
     */
    public final PureVertexEntity[] vertices;

    public VertexFetchSuccessTask(RealmVertexSync helper, long startTime, io.realm.Realm tasks, RealmVertexSync.VertexResultCallback callback, PureVertexEntity[] vertices) {
        this.helper = helper;
        this.startNanos = startTime;
        this.realm = tasks;
        this.callback = callback;
        this.vertices = vertices;
    }

    @Override
    public void onSuccess() {
        long elapsed = (System.nanoTime() - startNanos) / 1000000000L;
        // The slot is read only now, after the transaction. If nothing was written to it, null is
        // passed on even though success is true.
        RealmVertexSync.notifyVertexResult(helper, realm, callback, true, vertices[0]);
    }
}
