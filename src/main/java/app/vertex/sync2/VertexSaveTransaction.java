/*
 * Realm transaction that detaches one vertex from a set of neighbor vertices and then stamps the
 * vertex itself. For each neighbor id found under the same owner and org, vertexId is removed from
 * it through removeChild, or through removeNoteChild when detached is set. That neighbor's version
 * and update time are set to now, and its pure copy is cached and added to results. The vertex
 * itself is then looked up the same way, and its pure form is stored in output[0]; if it is
 * absent, a vertex made by createDeletedVertex is stored instead.
 */
package app.vertex.sync2;

import app.util.AppUtils;
import app.vertex.cache.PureVertexCache;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import com.annimon.stream.Stream;

import io.realm.RealmList;

import java.util.List;

public class VertexSaveTransaction implements io.realm.Realm.Transaction {
    public final PureVertexEntity[] output;
    public final RealmVertexSync repository;
    public final List results;
    public final String org;
    public final long startNanos;
    public final boolean detached;
    public final String vertexId;
    public final String owner;
    /**
     * When empty, the neighbor step is skipped.
     */
    public final List ids;

    public VertexSaveTransaction(RealmVertexSync realmVertexSync, List ids, String owner, String org, boolean detached, String vertexId, List results, long startNanos, PureVertexEntity[] output) {
        this.repository = realmVertexSync;
        this.ids = ids;
        this.owner = owner;
        this.org = org;
        this.detached = detached;
        this.vertexId = vertexId;
        this.results = results;
        this.startNanos = startNanos;
        this.output = output;
    }

    @Override
    public void execute(io.realm.Realm realm) {

        if (AppUtils.CollectionUtils.isNotEmpty(this.ids)) {
            Stream idStream = Stream.of(ids);
            String owner = this.owner;
            String org = this.org;
            boolean detached = this.detached;
            String vertexId = this.vertexId;
            List list = results;

            while (idStream.iterator().hasNext()){
                String neighborId = (String) idStream.iterator().next();

                RealmVertexEntity realmVertexEntity = new RealmVertexEntity();
                realmVertexEntity.realmSet$id(neighborId);
                realmVertexEntity.realmSet$owner(owner);
                realmVertexEntity.realmSet$org(org);

                // Neighbor ids not found under this owner and org are skipped silently.
                RealmVertexEntity realmVertexEntity2 = repository.buildOwnerOrgQuery(realm, realmVertexEntity, false, false).findFirst();
                // One timestamp per neighbor keeps its version and update time equal.
                long currentTimeMillis = System.currentTimeMillis();
                if (realmVertexEntity2 != null) {

                    if (!detached) {
                        this.repository.removeChild(realmVertexEntity2, org, vertexId, true);
                    } else {
                        repository.removeNoteChild(realmVertexEntity2, org, vertexId, true);
                    }

                    realmVertexEntity2.realmSet$version(currentTimeMillis);
                    realmVertexEntity2.realmSet$updateTime(currentTimeMillis);

                    PureVertexEntity pureVertexEntity = EntityConverter.toPureVertex(realmVertexEntity2);
                    PureVertexCache.getInstance().putVertex(pureVertexEntity);
                    list.add(pureVertexEntity);

                }
            }
        }

        RealmVertexEntity newRealmVertexEntity = new RealmVertexEntity();
        newRealmVertexEntity.realmSet$id(vertexId);
        newRealmVertexEntity.realmSet$owner(owner);
        newRealmVertexEntity.realmSet$org(org);
        RealmVertexEntity newData = repository.buildOwnerOrgQuery(realm, newRealmVertexEntity, false, false).findFirst();
        long computeElapsedRatio = (System.nanoTime() - startNanos) / 1000000000L;
        if (newData != null) {
            // Children are wiped only when detached is not set and results is still empty, which
            // also counts anything the caller put there. For example, ids [a, b] with neither
            // found clears the children.
            if (!detached && AppUtils.CollectionUtils.isEmpty(results)) {
                RealmVertexSync.clearChildren(repository, newData);
                newData.realmSet$children(new RealmList<>());
            }

            // A fresh timestamp, taken after the neighbor loop, so it is not earlier than any
            // neighbor's.
            long currentTimeMillis = System.currentTimeMillis();
            newData.realmSet$version(currentTimeMillis);
            newData.realmSet$updateTime(currentTimeMillis);

            // output[0] is set on both branches, so it is never left unset on a normal return.
            output[0] = repository.loadPureVertex(newData, false);

        } else {
            output[0] = repository.createDeletedVertex(vertexId, owner, owner, org);
        }
    }
}
