/*
 * Realm transaction that runs the repository's full vertex query with the flags, group ids and
 * depth it was built with. It copies the matches out of Realm and feeds each copy to one
 * VertexFilterConsumer, which also receives the caller's result list. Two extra arguments to
 * buildFullQuery are fixed to false. The query size and the findIsolated flag are logged before
 * filtering.
 */
package app.vertex.sync2;

import android.util.Log;
import app.util.AppUtils;
import app.util.text.StringHelper;

import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.utils.LogUtils;

import com.annimon.stream.iterator.LazyIterator;

import java.util.Iterator;
import java.util.List;

public class VertexFindAllTransaction implements io.realm.Realm.Transaction {

    public final boolean findIsolated;
    public final boolean recursive;
    public final boolean includeChildren;
    public final boolean onlyOwned;
    /**
     * Caller-owned output list; this class only hands it to the filter consumer.
     */
    public final List resultList;
    public final boolean includeAll;
    public final boolean includeDeleted;
    /**
     * Passed straight to buildFullQuery together with recursive.
     */
    public final int depth;
    public final RealmVertexEntity vertexEntity;
    public final List groupIds;
    public final boolean withTree;
    public final RealmVertexSync repository;

    public VertexFindAllTransaction(RealmVertexSync repository, RealmVertexEntity vertexEntity, boolean includeChildren, boolean includeDeleted, boolean includeAll, boolean onlyOwned, boolean findIsolated, List groupIds, boolean withTree, boolean recursive, int depth, List resultList) {

        this.repository = repository;
        this.vertexEntity = vertexEntity;

        this.includeChildren = includeChildren;
        this.includeDeleted = includeDeleted;
        this.includeAll = includeAll;
        this.onlyOwned = onlyOwned;
        this.findIsolated = findIsolated;
        this.groupIds = groupIds;
        this.withTree = withTree;
        this.recursive = recursive;
        this.depth = depth;
        this.resultList = resultList;
    }
    @Override
    public void execute(io.realm.Realm realm) {

        // copyFromRealm yields unmanaged copies, so entries placed in resultList stay readable
        // after the transaction closes.
        List<RealmVertexEntity> realmVertexEntityList = realm.copyFromRealm(repository.buildFullQuery(realm,
                vertexEntity,
                includeChildren,
                includeDeleted,
                includeAll,
                onlyOwned,
                findIsolated,
                groupIds,
                withTree,
                false,
                recursive,
                depth, false).findAll());

        LogUtils.log(Log.VERBOSE, RealmVertexSync.TAG, StringHelper.newStringBuilderOf("findAllAsync execute: realmVertexEntityList.size()=").append(realmVertexEntityList.size()).toString());
        LogUtils.log(Log.INFO, RealmVertexSync.TAG, StringHelper.newStringBuilderOf("findAllAsync execute: findIsolated=").append(findIsolated).toString());
        // No matches leaves resultList untouched.
        if (AppUtils.CollectionUtils.isNotEmpty(realmVertexEntityList)) {
            Iterator it = new LazyIterator<>(realmVertexEntityList);
            // A single consumer serves the whole loop and is given every copied entity in query
            // order, along with this transaction, findIsolated and includeDeleted.
            VertexFilterConsumer filterConsumer = new VertexFilterConsumer(this, findIsolated, resultList, includeDeleted);


            while (it.hasNext()){
                filterConsumer.accept(it.next());
            }
        }
    }

}
