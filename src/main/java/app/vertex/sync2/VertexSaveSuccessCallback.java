/*
 * On a successful save transaction, completes through RealmVertexSync.updateToLocal with success
 * true and the first element of entities. That element is read when onSuccess runs, not at
 * construction, so whatever was stored into the array in the meantime is what gets passed on.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

public class VertexSaveSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {

    public final RealmVertexSync helper;
    public final long startNanos;
    public final io.realm.Realm realm;
    public final RealmVertexSync.InsertEntityCallback callback;
    public final PureVertexEntity[] entities;

    public VertexSaveSuccessCallback(RealmVertexSync helper, long startNanos, io.realm.Realm realm, RealmVertexSync.InsertEntityCallback callback, PureVertexEntity[] entities) {
        this.helper = helper;
        this.startNanos = startNanos;
        this.realm = realm;
        this.callback = callback;
        this.entities = entities;
    }

    @Override
    public void onSuccess() {
        long now = System.nanoTime();
        long end = (now - startNanos) / 1000000000;
        RealmVertexSync.updateToLocal(helper, realm, callback, true, entities[0]);
    }
}
