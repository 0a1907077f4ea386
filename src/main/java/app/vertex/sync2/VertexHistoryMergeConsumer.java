/*
 * Merges one history entity per call. It builds a query from the incoming creator, owner, org,
 * env, name and id, and looks for a stored match. A match is reused as is, and a missing one is
 * created through createHistory. In both cases the plain vertex is appended to results and its id
 * to ids in the same step, so the two lists stay aligned by position.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import java.util.List;

public final class VertexHistoryMergeConsumer implements com.annimon.stream.function.Consumer {
    public final HistoryMergeTransaction dao;
    public final io.realm.Realm realm;
    public final long startNanos;
    public final List results;
    public final List ids;

    public VertexHistoryMergeConsumer(HistoryMergeTransaction historyDao, io.realm.Realm realm, long n, List list, List list2) {
        this.dao = historyDao;
        this.realm = realm;
        this.startNanos = n;
        this.results = list;
        this.ids = list2;
    }

    @Override
    public final void accept(Object object) {
        RealmVertexHistoryEntity entity = (RealmVertexHistoryEntity) object;
        RealmVertexHistoryEntity query = new RealmVertexHistoryEntity();
        query.realmSet$creator(entity.realmGet$creator());
        query.realmSet$owner(entity.realmGet$owner());
        query.realmSet$org(entity.realmGet$org());
        query.realmSet$env(entity.realmGet$env());
        query.realmSet$name(entity.realmGet$name());
        query.realmSet$id(entity.realmGet$id());
        // Only the first matching record is used, even if the query matches several.
        RealmVertexHistoryEntity existing = (RealmVertexHistoryEntity) VertexHistoryQueries.buildHistoryQuery(this.dao.queries, this.realm, query, false).findFirst();
        if (existing != null) {
            StringHelper.elapsedSince(this.startNanos, 1000000000L);
            // A stored match is not updated from the incoming entity; its existing state is
            // resolved and returned.
            this.results.add(this.dao.queries.resolveVertex(existing));
            this.ids.add(existing.realmGet$id());
        } else {
            // The id recorded comes from the object createHistory returns, not from the incoming
            // entity.
            PureVertexEntity saved = this.dao.queries.createHistory(this.realm, entity);
            this.results.add(saved);
            this.ids.add(saved.id);
        }
    }
}
