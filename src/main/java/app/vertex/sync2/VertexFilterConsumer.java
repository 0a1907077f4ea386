/*
 * Handles one entity at a time for a find-all transaction. Each RealmVertexEntity it receives is
 * turned into a pure vertex through the owning transaction's repository.loadPureVertex(entity,
 * false) and added to the shared list. When filterOutLinkedIds is set, it first looks up the
 * entity's parent ids and linked ids in RelationCache under the owner key from VertexHelper and
 * logs the parent set. The entity is kept only when both of those sets are empty.
 */
package app.vertex.sync2;

import android.util.Log;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.utils.LogUtils;

import app.util2.CollectionUtils;
import app.util.text.StringHelper;
import app.vertex.cache.RelationCache;
import app.vertex.cache.VertexHelper;

import java.util.List;
import java.util.Set;

public final class VertexFilterConsumer implements com.annimon.stream.function.Consumer {
    public final VertexFindAllTransaction owner;
    public final boolean filterOutLinkedIds;
    public final List mutableList;
    public final boolean filterAliveOnly;

    public VertexFilterConsumer(VertexFindAllTransaction vertexFindAllTransaction, boolean filterOutLinkedIds, List list, boolean filterAliveOnly) {
        this.owner = vertexFindAllTransaction;
        this.filterOutLinkedIds = filterOutLinkedIds;
        this.mutableList = list;
        this.filterAliveOnly = filterAliveOnly;
    }

    @Override
    public final void accept(final Object obj) {
        VertexFindAllTransaction owner = this.owner;
        boolean filterOutLinkedIds = this.filterOutLinkedIds;
        List mutableList = this.mutableList;
        RealmVertexEntity entity = (RealmVertexEntity) obj;
        if (filterOutLinkedIds) {
            // The owner key picks which cached relation data is consulted. The parent lookup and
            // the linked lookup below both use it together with the entity id.
            String ownerKey = VertexHelper.resolveOwnerKey(entity);
            Set<String> parentIds = RelationCache.getInstance().getParentIds(ownerKey, entity.realmGet$id());
            LogUtils.log(Log.INFO, RealmVertexSync.TAG,
                    StringHelper.newStringBuilderOf("findAllAsync execute: a.id=").append(entity.realmGet$id()).append(" parentIdSet=")
                    .append(parentIds).toString());
            // only entities without parents and without linked ids are kept
            if (CollectionUtils.isEmpty(parentIds) && CollectionUtils.isEmpty(RelationCache.getInstance().getLinkedIds(ownerKey, entity.realmGet$id()))) {
                mutableList.add(owner.repository.loadPureVertex(entity, false));
            }
        } else {
            // With filtering off, every entity passed in is converted and added, with no relation
            // lookup and no log.
            mutableList.add(owner.repository.loadPureVertex(entity, false));
        }
    }
}
