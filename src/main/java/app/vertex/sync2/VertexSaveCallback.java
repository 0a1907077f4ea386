/*
 * Handles the success of an asynchronous Realm transaction that adds vertex edges. It calls
 * RealmVertexSync.addEdgeList with the repository, the realm that is still open, the callback,
 * success set to true and the first element of the entities array.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

public class VertexSaveCallback implements io.realm.Realm.Transaction.OnSuccess
{
    public final RealmVertexSync.AddEdgeCallback callback;
    public final RealmVertexSync repository;
    public final long startTime;
    public final PureVertexEntity[] entities;
    public final io.realm.Realm realm;
    
    public VertexSaveCallback(final RealmVertexSync repository, final long startTime, final io.realm.Realm realm, final RealmVertexSync.AddEdgeCallback callback, final PureVertexEntity[] entities) {
        this.repository = repository;
        this.startTime = startTime;
        this.realm = realm;
        this.callback = callback;
        this.entities = entities;
    }
    
    @Override
    public void onSuccess() {
        final long elapsedSeconds = (System.nanoTime() - this.startTime) / 1000000000L;
        // entities[0] throws ArrayIndexOutOfBoundsException when the array is empty, so callers
        // must pass at least one slot.
        RealmVertexSync.addEdgeList(this.repository, this.realm, this.callback, true, this.entities[0]);
    }
}
