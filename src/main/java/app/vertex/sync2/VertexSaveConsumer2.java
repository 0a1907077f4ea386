package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import java.util.List;
import java.util.Objects;

public final class VertexSaveConsumer2 implements com.annimon.stream.function.Consumer {
    public final MoveVertexTransaction store;
    public final boolean isUpdate;
    public final RealmVertexEntity vertex;
    public final String org;
    public final boolean isShared;
    public final RealmVertexEntity sharedVertex;
    public final io.realm.Realm realm;
    public final String owner;
    public final List results;

    @Override
    public final void accept(final Object id) {
        MoveVertexTransaction store = this.store;
        boolean isUpdate = this.isUpdate;
        RealmVertexEntity vertex = this.vertex;
        final String org = this.org;
        boolean isShared2 = this.isShared;
        RealmVertexEntity sharedVertex = this.sharedVertex;
        final io.realm.Realm realm = this.realm;
        final String owner = this.owner;
        final List results = this.results;
        final String id2 = (String) id;
        // isUpdate chooses note-child removal over plain removal. isShared separately chooses
        // note-child over plain addition, so the two flags need not agree.
        if (isUpdate) {
            store.repository.removeNoteChild(vertex, org, id2, false);
        } else {
            store.repository.removeChild(vertex, org, id2, false);
        }
        PureVertexEntity pureVertex = null;
        if (isShared2) {
            RealmVertexSync.addNoteChild(store.repository, sharedVertex, id2, null);
        } else {
            RealmVertexSync.addChild(store.repository, sharedVertex, id2, null);
        }
        // One clock reading is used for both version and updateTime, so the two fields stay equal.
        long currentTimeMillis = System.currentTimeMillis();
        RealmVertexSync repository = store.repository;
        Objects.requireNonNull(repository);
        RealmVertexEntity vertex2 = new RealmVertexEntity();
        vertex2.realmSet$id(id2);
        vertex2.realmSet$owner(owner);
        vertex2.realmSet$org(org);
        // Lookup is by id, owner and org. When nothing matches, null is still appended, so results
        // gets exactly one entry per processed id.
        RealmVertexEntity realmVertexEntity = (RealmVertexEntity) repository.buildOwnerOrgQuery(realm, vertex2, false, false).findFirst();
        if (realmVertexEntity != null) {
            realmVertexEntity.realmSet$version(currentTimeMillis);
            realmVertexEntity.realmSet$updateTime(currentTimeMillis);
            pureVertex = repository.loadPureVertex(realmVertexEntity, false);
        }
        results.add(pureVertex);
    }

    public VertexSaveConsumer2(MoveVertexTransaction store, boolean isUpdate, RealmVertexEntity vertex, String org,
                               boolean isShared, RealmVertexEntity sharedVertex, io.realm.Realm realm, String owner, List results) {
        super();
        this.store = store;
        this.isUpdate = isUpdate;
        this.vertex = vertex;
        this.org = org;
        this.isShared = isShared;
        this.sharedVertex = sharedVertex;
        this.realm = realm;
        this.owner = owner;
        this.results = results;
    }
}
