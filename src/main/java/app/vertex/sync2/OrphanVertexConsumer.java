/*
 * Per-vertex step run for a VertexBatchTask. It deletes a managed RealmVertexEntity when the
 * repository finds no children for it. Before deleting, it loads the vertex's PureVertexEntity,
 * evicts that from PureVertexCache, records it in the output list and clears the vertex's lists
 * through RealmVertexSync.
 */
package app.vertex.sync2;

import app.util.AppUtils;
import com.annimon.stream.function.Consumer;
import app.util.text.StringHelper;
import app.vertex.cache.PureVertexCache;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import java.util.List;
import java.util.Objects;

public final class OrphanVertexConsumer implements Consumer {
    public final VertexBatchTask task;
    public final List output;

    public OrphanVertexConsumer(VertexBatchTask vertexBatchTask, List list) {
        this.task = vertexBatchTask;
        this.output = list;
    }

    @Override
    public final void accept(Object obj) {
        VertexBatchTask vertexBatchTask = this.task;
        List list = this.output;
        RealmVertexEntity realmVertexEntity = (RealmVertexEntity) obj;
        // A null task throws NullPointerException here, before any read or write.
        Objects.requireNonNull(vertexBatchTask);
        RealmVertexEntity realmVertexEntity2 = new RealmVertexEntity();
        // The child lookup runs on this unmanaged copy, while the deletion acts on the managed
        // original.
        StringHelper.copyVertexFields(realmVertexEntity, realmVertexEntity2);
        // Only delete vertices that no longer have any children
        if (AppUtils.isEmpty(vertexBatchTask.repository.findChildren(realmVertexEntity2))) {
            // Loaded before deleteFromRealm, because a deleted managed object can no longer be
            // read.
            PureVertexEntity loadPureVertex = vertexBatchTask.repository.loadPureVertex(realmVertexEntity, false);
            PureVertexCache.getInstance().evictVertex(loadPureVertex);
            list.add(loadPureVertex);
            RealmVertexSync.clearVertexLists(vertexBatchTask.repository, realmVertexEntity);
            realmVertexEntity.realmGet$name();
            realmVertexEntity.deleteFromRealm();
        }
    }
}
