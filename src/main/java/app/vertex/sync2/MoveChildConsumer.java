/*
 * Moves one child vertex per accept call from fromParent to toParent. It then sets the child's
 * version and updateTime to the current time and records the child's plain copy. Removal goes
 * through the repository held by the captured MoveVertexTransaction, and addition through
 * RealmVertexSync's static helpers. The child lookup uses buildOwnerOrgQuery with the child id,
 * owner and org. The results list is shared across calls and gets one entry per id, in stream
 * order.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import java.util.List;
import java.util.Objects;

public final class MoveChildConsumer implements com.annimon.stream.function.Consumer {
    public final MoveVertexTransaction store;
    public final boolean fromAboutNote;
    public final RealmVertexEntity fromParent;
    public final String org;
    public final boolean toAboutNote;
    public final RealmVertexEntity toParent;
    public final io.realm.Realm realm;
    public final String owner;
    public final List results;

    @Override
    public final void accept(final Object id) {
        MoveVertexTransaction store = this.store;
        boolean fromAboutNote = this.fromAboutNote;
        RealmVertexEntity fromParent = this.fromParent;
        final String org = this.org;
        boolean toAboutNote = this.toAboutNote;
        RealmVertexEntity toParent = this.toParent;
        final io.realm.Realm realm = this.realm;
        final String owner = this.owner;
        final List results = this.results;
        // Each stream element must be a String child id; any other type throws ClassCastException
        // before anything is changed.
        final String id2 = (String) id;
        // fromAboutNote chooses note-child removal over plain removal. toAboutNote separately chooses
        // note-child over plain addition, so the two flags need not agree.
        if (fromAboutNote) {
            store.repository.removeNoteChild(fromParent, org, id2, false);
        } else {
            store.repository.removeChild(fromParent, org, id2, false);
        }
        // Stays null when the child row is not found. That null is still added to results, so
        // results keep one entry per id, in order.
        PureVertexEntity pureVertex = null;
        if (toAboutNote) {
            RealmVertexSync.addNoteChild(store.repository, toParent, id2, null);
        } else {
            RealmVertexSync.addChild(store.repository, toParent, id2, null);
        }
        // A single clock read gives version and updateTime the same value.
        long currentTimeMillis = System.currentTimeMillis();
        RealmVertexSync repository = store.repository;
        Objects.requireNonNull(repository);
        RealmVertexEntity vertex2 = new RealmVertexEntity();
        vertex2.realmSet$id(id2);
        vertex2.realmSet$owner(owner);
        vertex2.realmSet$org(org);
        // The probe carries only id, owner and org, and the first matching row is taken.
        RealmVertexEntity realmVertexEntity = repository.buildOwnerOrgQuery(realm, vertex2, false, false).findFirst();
        if (realmVertexEntity != null) {
            realmVertexEntity.realmSet$version(currentTimeMillis);
            realmVertexEntity.realmSet$updateTime(currentTimeMillis);
            pureVertex = repository.loadPureVertex(realmVertexEntity, false);
        }
        results.add(pureVertex);
    }

    public MoveChildConsumer(MoveVertexTransaction store, boolean fromAboutNote, RealmVertexEntity fromParent, String org,
                               boolean toAboutNote, RealmVertexEntity toParent, io.realm.Realm realm, String owner, List results) {
        super();
        this.store = store;
        this.fromAboutNote = fromAboutNote;
        this.fromParent = fromParent;
        this.org = org;
        this.toAboutNote = toAboutNote;
        this.toParent = toParent;
        this.realm = realm;
        this.owner = owner;
        this.results = results;
    }
}
