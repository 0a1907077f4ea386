/*
 * Success handler for a Realm async delete transaction. It passes the deleted vertices, children
 * and edges lists to RealmVertexSync.notifyDeleteResult with success set to true. Nothing here
 * fills those lists, so they must be the same instances the transaction wrote into.
 */
package app.vertex.sync2;

import java.util.List;

public class VertexUpdateSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {
    public final RealmVertexSync dao;
    public final long startNanos;
    public final io.realm.Realm realm;
    public final RealmVertexSync.DeleteCallback callback;
    public final List deletedVertices;
    public final List deletedChildren;
    public final List deletedEdges;

    public VertexUpdateSuccessCallback(RealmVertexSync vertexRepository, long startNanos, io.realm.Realm realm, RealmVertexSync.DeleteCallback callback, List deletedVertices, List deletedChildren, List deletedEdges) {
        this.dao = vertexRepository;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = callback;
        this.deletedVertices = deletedVertices;
        this.deletedChildren = deletedChildren;
        this.deletedEdges = deletedEdges;
    }

    @Override
    public void onSuccess() {
        long elapsedSecond = (System.nanoTime() - this.startNanos) / 1000000000L;
        RealmVertexSync.notifyDeleteResult(this.dao, this.realm, this.callback, true, this.deletedVertices, this.deletedChildren, this.deletedEdges);
    }
}
