/*
 * Queries vertices inside a Realm transaction. The query is built from a template vertex with
 * RealmVertexSync.buildQueryForEntity, honouring the recursive flag. Matches are detached with
 * copyFromRealm, and each one is passed to a VertexConsumer that writes into the caller's results
 * list.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import app.util2.CollectionUtils;

import io.realm.RealmQuery;

import java.util.Iterator;
import java.util.List;

public class VertexQueryTransaction implements io.realm.Realm.Transaction {

    public final List results;
    public final RealmVertexEntity entity;
    public final boolean recursive;
    public final RealmVertexSync repository;

    public VertexQueryTransaction(RealmVertexSync repository, RealmVertexEntity entity, boolean recursive, List results) {
        this.repository = repository;
        this.entity = entity;
        this.recursive = recursive;
        this.results = results;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        RealmQuery<RealmVertexEntity> query = RealmVertexSync.buildQueryForEntity(repository, realm, entity, recursive);
        io.realm.RealmResults resultList = query.findAll();
        List realmResults = realm.copyFromRealm(resultList);
        if (CollectionUtils.isNotEmpty(realmResults)) {
            Iterator iterator = new com.annimon.stream.iterator.LazyIterator<>(realmResults);
            // A single consumer handles every row, so all output lands in the same results list.
            // With no match, nothing is added.
            com.annimon.stream.function.Consumer vertexConsumer = new VertexConsumer(repository, results);

            while (iterator.hasNext()) {
                vertexConsumer.accept(iterator.next());
            }
        }
    }
}
