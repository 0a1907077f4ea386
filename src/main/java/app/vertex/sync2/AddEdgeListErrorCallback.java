/*
 * Error handler for a Realm async transaction on an edge list. It prints the throwable with the
 * time elapsed since startNanos, then reports through RealmVertexSync.addEdgeList with a false
 * flag and a null result, so failure reaches the callback through the same method.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class AddEdgeListErrorCallback implements io.realm.Realm.Transaction.OnError {
    public final RealmVertexSync.AddEdgeCallback callback;
    public final io.realm.Realm realm;
    public final long startNanos;
    public final RealmVertexSync repository;

    public AddEdgeListErrorCallback(RealmVertexSync repository, long startNanos, io.realm.Realm realm, RealmVertexSync.AddEdgeCallback callback) {
        this.repository = repository;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        StringHelper.printElapsedStack(System.nanoTime(), this.startNanos, 1000000000L, error);
        RealmVertexSync.addEdgeList(this.repository, this.realm, this.callback, false, null);
    }
}
