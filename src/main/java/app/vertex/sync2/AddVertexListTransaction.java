/*
 * Runs inside a Realm write transaction to upsert a batch of vertices and then attach ids as
 * children of a parent vertex. Each item goes through VertexUpsertConsumer, which gets the same
 * results and childIds lists used afterwards for the parent. The stored parent is then looked up
 * by creator, owner, org, env and name. If it exists, ids not yet among its children are appended,
 * and its updateTime and version are copied from the given parent. Otherwise the given parent gets
 * the children added and is inserted. In both cases the parent's pure form is placed at the front
 * of results.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import app.util.AppUtils;
import app.util.text.StringHelper;
import app.core.data.store.db.realm.migration.StringValueEntity;

import java.util.List;
import java.util.Set;

public class AddVertexListTransaction implements io.realm.Realm.Transaction {
    /**
     * Parent vertex; when null only the items are upserted and results gets no parent entry.
     */
    public final RealmVertexEntity vertex;
    public final List items;
    public final List results;
    public final long startTime;
    public final RealmVertexSync sync;
    public final List childIds;

    public AddVertexListTransaction(RealmVertexSync realmVertexSync, List items, long startTime, List results, List childIds, RealmVertexEntity realmVertexEntity) {
        this.sync = realmVertexSync;
        this.items = items;
        this.startTime = startTime;
        this.results = results;
        this.childIds = childIds;
        this.vertex = realmVertexEntity;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(this.items);
        long startTime = this.startTime;
        List results = this.results;
        List childIds = this.childIds;
        // The consumer shares results and childIds with the parent step below, so items must be
        // handled first.
        stream.forEach(new VertexUpsertConsumer(this, realm, startTime, results, childIds));
        if (this.vertex != null) {
            // A probe entity holding only the identifying fields, used as the key for finding the
            // stored parent.
            RealmVertexEntity realmVertexEntity = new RealmVertexEntity();
            realmVertexEntity.realmSet$creator(this.vertex.realmGet$creator());
            realmVertexEntity.realmSet$owner(this.vertex.realmGet$owner());
            realmVertexEntity.realmSet$org(this.vertex.realmGet$org());
            realmVertexEntity.realmSet$env(this.vertex.realmGet$env());
            realmVertexEntity.realmSet$name(this.vertex.realmGet$name());
            RealmVertexEntity realmVertexEntity2 = this.sync.buildOwnerOrgQuery(realm, realmVertexEntity, false, false).findFirst();
            if (realmVertexEntity2 != null) {
                long elapsedSeconds = (System.nanoTime() - this.startTime) / 1000000000L;
                if (realmVertexEntity2.realmGet$children() == null) {
                    realmVertexEntity2.realmSet$children(new io.realm.RealmList<>());
                }
                // Current child values go into a set so only ids not already present are appended;
                // children [a, b] with childIds [b, c] adds just c.
                Set set = (Set) com.annimon.stream.Stream.of(realmVertexEntity2.realmGet$children()).map(StringValueEntity::realmGet$value)
                        .collect(com.annimon.stream.Collectors.toSet());
                if (AppUtils.isNotEmpty(this.childIds)) {
                    com.annimon.stream.Stream newIds = com.annimon.stream.Stream.of(this.childIds).filter(new NotInSetPredicate(set));
                    while (newIds.iterator().hasNext()) {
                        StringHelper.addChildValue((String) newIds.iterator().next(), realmVertexEntity2.realmGet$children());
                    }
                }
                realmVertexEntity2.realmSet$updateTime(this.vertex.realmGet$updateTime());
                realmVertexEntity2.realmSet$version(this.vertex.realmGet$version());
                PureVertexEntity loadPureVertex = this.sync.loadPureVertex(realmVertexEntity2, true);
                List list = this.results;
                // Index 0 puts the parent ahead of any entries already in results.
                list.add(0, loadPureVertex);
            } else {
                this.sync.addChildren(this.vertex, this.childIds, null);
                PureVertexEntity insertVertex = this.sync.insertVertex(realm, this.vertex);
                List list2 = this.results;
                list2.add(0, insertVertex);
            }
        }
    }
}
