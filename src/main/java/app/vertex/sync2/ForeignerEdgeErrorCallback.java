/*
 * Error handler for a Realm async transaction. It sends the throwable and the time since
 * startNanos to StringHelper.printElapsedStack, then calls RealmVertexSync.notifyEdgeListResult
 * with the stored realm and callback, success false and no result list.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class ForeignerEdgeErrorCallback implements io.realm.Realm.Transaction.OnError {
    public final RealmVertexSync dao;
    public final long startNanos;
    public final io.realm.Realm realm;
    public final RealmVertexSync.EdgeListCallback callback;

    public ForeignerEdgeErrorCallback(RealmVertexSync vertexRepository, long startNanos, io.realm.Realm realm, RealmVertexSync.EdgeListCallback callback) {
        this.dao = vertexRepository;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        StringHelper.printElapsedStack(System.nanoTime(), this.startNanos, 1000000000L, error);
        RealmVertexSync.notifyEdgeListResult(this.dao, this.realm, this.callback, false, null);
    }
}
