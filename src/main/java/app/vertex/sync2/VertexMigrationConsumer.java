/*
 * Per-vertex step in a VertexBatchTask transaction that deletes stale vertices. A managed
 * RealmVertexEntity below the cutoff version is loaded as a PureVertexEntity, evicted from
 * PureVertexCache, added to output, has its donees and URLs cleared through RealmVertexSync, and
 * is deleted. When updateChildren is set, its child and note-child ids are then queried by owner
 * and org. Those passing the matching filter go to OrphanVertexConsumer, and each batch becomes
 * one list in childLists.
 */
package app.vertex.sync2;

import io.realm.RealmResults;
import app.util.AppUtils;
import app.util.stream.ListStream;
import com.annimon.stream.function.Consumer;
import app.vertex.cache.PureVertexCache;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class VertexMigrationConsumer implements Consumer {
    public final VertexBatchTask task;
    public final long cutoffVersion;
    public final List output;
    public final boolean updateChildren;
    public final String owner;
    public final String org;
    public final List childLists;

    public VertexMigrationConsumer(VertexBatchTask vertexBatchTask, long j, List list, boolean z, String str, String str2, List list2) {
        this.task = vertexBatchTask;
        this.cutoffVersion = j;
        this.output = list;
        this.updateChildren = z;
        this.owner = str;
        this.org = str2;
        this.childLists = list2;
    }

    @Override
    public final void accept(Object obj) {
        VertexBatchTask vertexBatchTask = this.task;
        long j = this.cutoffVersion;
        List list = this.output;
        boolean z = this.updateChildren;
        String str = this.owner;
        String str2 = this.org;
        List list2 = this.childLists;
        RealmVertexEntity realmVertexEntity = (RealmVertexEntity) obj;
        Objects.requireNonNull(vertexBatchTask);
        // A null entity, or one Realm reports as invalid (for example already deleted), is skipped
        // with no output.
        if (realmVertexEntity != null && realmVertexEntity.isValid()) {
            realmVertexEntity.realmGet$version();
            realmVertexEntity.realmGet$name();
            realmVertexEntity.realmGet$id();
            // Entities already at or past the cutoff version are left untouched
            if (j <= realmVertexEntity.realmGet$version()) {
                realmVertexEntity.realmGet$name();
                realmVertexEntity.realmGet$id();
                return;
            }
            // Loaded before deleteFromRealm, because the children and noteChildren read below come
            // from this PureVertexEntity once the managed object is gone.
            PureVertexEntity loadPureVertex = vertexBatchTask.repository.loadPureVertex(realmVertexEntity, false);
            PureVertexCache.getInstance().evictVertex(loadPureVertex);
            list.add(loadPureVertex);
            RealmVertexSync.clearDonees(vertexBatchTask.repository, realmVertexEntity);
            RealmVertexSync.closeVertexUrls(vertexBatchTask.repository, realmVertexEntity);
            realmVertexEntity.deleteFromRealm();
            // Children and note-children use the same owner and org but different filters. Each
            // kind gets its own list.
            if (z) {
                List<String> list3 = loadPureVertex.children;
                if (AppUtils.isNotEmpty(list3)) {
                    ArrayList arrayList = new ArrayList();
                    RealmResults queryVertices = vertexBatchTask.repository.queryVertices(list3, str, str2, false);
                    if (AppUtils.isNotEmpty(queryVertices)) {
                        new ListStream(queryVertices).filter(NoRelationsPredicate.INSTANCE).forEach(new OrphanVertexConsumer(vertexBatchTask, arrayList));
                    }
                    // Added even when the query found nothing. So childLists gains one list per
                    // non-empty id list, which is zero, one or two lists per deleted vertex.
                    list2.add(arrayList);
                }
                List<String> list4 = loadPureVertex.noteChildren;
                if (AppUtils.isNotEmpty(list4)) {
                    ArrayList arrayList2 = new ArrayList();
                    RealmResults queryVertices2 = vertexBatchTask.repository.queryVertices(list4, str, str2, false);
                    if (AppUtils.isNotEmpty(queryVertices2)) {
                        new ListStream(queryVertices2).filter(RelatedLinksPredicate.INSTANCE).forEach(new OrphanVertexConsumer(vertexBatchTask, arrayList2));
                    }
                    list2.add(arrayList2);
                }
            }
        }
    }
}
