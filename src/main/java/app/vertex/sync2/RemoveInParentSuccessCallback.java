/*
 * Success handler for a RealmVertexSync transaction that updates note children. It holds the
 * repository, the Realm, the NoteChildSaveCallback and the two holders the transaction fills, and
 * passes them to RealmVertexSync.notifyNoteChildrenUpdated.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import java.util.List;

/**
 * Success half of the pair with RemoveInParentErrorCallback. It forwards true, plus the entities[0]
 * and list that the transaction filled.
 */
public class RemoveInParentSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {

    public final RealmVertexSync repository;
    /**
     * A holder that needs at least one slot; only entities[0] is forwarded.
     */
    public final PureVertexEntity[] entities;
    /**
     * The same list object the transaction filled; it is passed on as it is, not copied here.
     */
    public final List list;
    public final RealmVertexSync.NoteChildSaveCallback callback;
    public final io.realm.Realm realm;
    public final long startTime;

    public RemoveInParentSuccessCallback(RealmVertexSync repository, long startTime, io.realm.Realm realm, RealmVertexSync.NoteChildSaveCallback callback
            , PureVertexEntity[] entities , List list) {
        this.repository = repository;
        this.startTime = startTime;
        this.realm = realm;
        this.callback = callback;
        this.entities = entities;
        this.list = list;
    }

    @Override
    public void onSuccess() {
        long elapsed = (System.nanoTime() - startTime) / 1000000000;
        RealmVertexSync.notifyNoteChildrenUpdated(repository, realm, callback, true, entities[0], list);
    }
}
