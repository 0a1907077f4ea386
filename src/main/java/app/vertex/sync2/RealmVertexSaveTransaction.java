/*
 * A Realm transaction that updates a parent vertex and one of its children. It first finds the
 * parent by id, name, owner and org, passes it to removeChild (or to removeNoteChild when replace
 * is set), stamps version and updateTime, caches its pure form and adds it to vertexList. It then
 * finds the vertex named by vertexId under the same owner and org, stamps it with the same time
 * and puts its pure form in result[0]. When that vertex is absent, result[0] comes from
 * createDeletedVertex instead.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import app.util2.CollectionUtils;
import app.vertex.cache.PureVertexCache;

import io.realm.RealmList;

import io.realm.RealmQuery;

import java.util.List;

public class RealmVertexSaveTransaction implements io.realm.Realm.Transaction {

    public final String id, owner, org, vertexId;
    public final String name;
    public final boolean replace;
    public final RealmVertexSync repository;
    public final List vertexList;
    public final PureVertexEntity[] result;
    public final long startTime;

    /**
     * The argument order differs from the field order. id and vertexId are both strings, so
     * swapping them still compiles.
     */
    public RealmVertexSaveTransaction(RealmVertexSync repository, String id, String name, String owner, String org
            , boolean replace, String vertexId, List vertexList, long startTime, PureVertexEntity[] result) {
        this.repository = repository;
        this.id = id;
        this.name = name;
        this.owner = owner;
        this.org = org;
        this.replace = replace;
        this.vertexId = vertexId;
        this.vertexList = vertexList;
        this.startTime = startTime;
        this.result = result;
    }

    @Override
    public void execute(io.realm.Realm realm) {

        RealmVertexEntity entity1 = new RealmVertexEntity();
        entity1.realmSet$id(id);
        entity1.realmSet$name(name);
        entity1.realmSet$owner(owner);
        entity1.realmSet$org(org);
        RealmQuery<RealmVertexEntity> query0 = repository.buildOwnerOrgQuery(realm, entity1, false, false);
        RealmVertexEntity managed = query0.findFirst();
        // A single timestamp is used, so the parent and the vertex get the same version and
        // updateTime.
        long now = System.currentTimeMillis();
        if (managed != null) {
            if(!replace){
                repository.removeChild(managed, org, vertexId, true);
            }else {
                repository.removeNoteChild(managed, org, vertexId, true);
            }
            managed.realmSet$version(now);
            managed.realmSet$updateTime(now);
            PureVertexEntity result1 = EntityConverter.toPureVertex(managed);
            PureVertexCache.getInstance().putVertex(result1);
            vertexList.add(result1);
        }

        RealmVertexEntity entity2 = new RealmVertexEntity();
        entity2.realmSet$id(vertexId);
        entity2.realmSet$owner(owner);
        entity2.realmSet$org(org);
        RealmQuery<RealmVertexEntity> query2 = repository.buildOwnerOrgQuery(realm, entity2, false, false);
        managed = query2.findFirst();
        long ts = System.nanoTime();
        long elapsed = (ts - startTime) / 1000000000;
        if (managed != null) {
            // Only when replace is false and no parent was found does the vertex lose its
            // children: clearChildren runs and children is reset to an empty list.
            if(!replace && CollectionUtils.isEmpty(vertexList)){
                RealmVertexSync.clearChildren(repository, managed);
                managed.realmSet$children(new RealmList<>());
            }
            managed.realmSet$version(now);
            managed.realmSet$updateTime(now);
            result[0] = repository.loadPureVertex(managed, false);
        } else {
            // result[0] is assigned on both branches, so the success handler always reads a value
            // written by this transaction.
            result[0] = repository.createDeletedVertex(vertexId, owner, owner, org);
        }
    }
}
