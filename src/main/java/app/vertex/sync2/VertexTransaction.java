/*
 * Transaction body that finds a vertex or creates it. It probes by creator, owner, org, env and
 * name and returns the plain copy of the first match. When none matches, it inserts the given
 * vertex instead. The result goes out through the caller's one-slot results array, which can be
 * read once the transaction has finished.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

public class VertexTransaction implements io.realm.Realm.Transaction {
    public final RealmVertexSync store;
    public final RealmVertexEntity vertex;
    public final long startNanos;

    public final PureVertexEntity[] results;

    @Override
    public void execute(io.realm.Realm realm) {
        // The probe leaves out the vertex id, so an existing row with the same five fields is
        // reused even when its id differs from vertex's.
        RealmVertexEntity group = new RealmVertexEntity();
        group.realmSet$creator(vertex.realmGet$creator());
        group.realmSet$owner(vertex.realmGet$owner());
        group.realmSet$org(vertex.realmGet$org());
        group.realmSet$env(vertex.realmGet$env());
        group.realmSet$name(vertex.realmGet$name());
        RealmVertexEntity realmVertexEntity =
                store.buildOwnerOrgQuery(realm, group, false, false).findFirst();
        if (realmVertexEntity != null) {
            long costSeconds = (System.nanoTime() - startNanos) / 1000000000L;
            results[0] = store.loadPureVertex(realmVertexEntity, false);
        } else {
            // insertVertex gets this transaction's realm, so the insert commits or is cancelled
            // together with the transaction.
            results[0] = store.insertVertex(realm, vertex);
        }
    }

    public VertexTransaction(RealmVertexSync store, RealmVertexEntity vertex, long startNanos, PureVertexEntity[] results) {
        super();
        this.store = store;
        this.vertex = vertex;
        this.startNanos = startNanos;
        this.results = results;
    }
}
