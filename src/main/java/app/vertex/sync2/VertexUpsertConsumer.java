/*
 * Adds each streamed vertex unless a matching one is already stored. A probe with the incoming
 * creator, owner, org, env and name is looked up through the sync object held by
 * AddVertexListTransaction. A found row is loaded as a plain vertex; otherwise the entity is
 * inserted. Either way the plain vertex goes into results and its id into ids, so both lists grow
 * in step, one entry per input.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import app.util.text.StringHelper;

import java.util.List;

public final class VertexUpsertConsumer implements com.annimon.stream.function.Consumer {
    public final AddVertexListTransaction repository;
    public final io.realm.Realm realm;
    public final long startTime;
    public final List results;
    public final List ids;

    @Override
    public final void accept(Object obj) {
        RealmVertexEntity entity = (RealmVertexEntity) obj;
        RealmVertexEntity query = new RealmVertexEntity();
        query.realmSet$creator(entity.realmGet$creator());
        query.realmSet$owner(entity.realmGet$owner());
        query.realmSet$org(entity.realmGet$org());
        query.realmSet$env(entity.realmGet$env());
        query.realmSet$name(entity.realmGet$name());
        RealmVertexEntity stored =
                repository.sync.buildOwnerOrgQuery(realm, query, false, false).findFirst();
        // An existing row is not updated from the incoming entity; only its current stored state
        // is reported.
        if (stored != null) {
            StringHelper.elapsedSince(startTime, 1000000000L);
            results.add(repository.sync.loadPureVertex(stored, false));
            ids.add(stored.realmGet$id());
        } else {
            PureVertexEntity inserted = repository.sync.insertVertex(realm, entity);
            results.add(inserted);
            ids.add(inserted.id);
        }
    }

    public VertexUpsertConsumer(AddVertexListTransaction repository, io.realm.Realm realm, long startTime, List results,
                                List ids) {
        this.repository = repository;
        this.realm = realm;
        this.startTime = startTime;
        this.results = results;
        this.ids = ids;
    }
}
