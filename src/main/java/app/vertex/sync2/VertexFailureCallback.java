/*
 * Error handler for a Realm async vertex read. It prints the throwable with the time elapsed since
 * startNanos, then calls RealmVertexSync.fetchFromLocal with a false flag and a null list; the
 * success handler calls the same method with true.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class VertexFailureCallback implements io.realm.Realm.Transaction.OnError {
    public final RealmVertexSync.ValueHolderCallback callback;
    public final io.realm.Realm realm;
    public final long startNanos;
    public final RealmVertexSync repository;


    public VertexFailureCallback(RealmVertexSync realmVertexSync, long startNanos, io.realm.Realm realm, RealmVertexSync.ValueHolderCallback callback) {
        this.repository = realmVertexSync;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        StringHelper.printElapsedStack(System.nanoTime(), this.startNanos, 1000000000L, error);
        RealmVertexSync.fetchFromLocal(this.repository, this.realm, this.callback, false, null);
    }
}
