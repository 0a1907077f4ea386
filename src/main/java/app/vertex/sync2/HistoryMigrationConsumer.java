/*
 * Handles one history row and removes it only when findChildren returns an empty list for a probe
 * holding the row's id and owner. Before the row is deleted, its vertex is resolved, evicted from
 * VertexCache, added to the output list and detached. Rows that findChildren reports as having
 * children are left untouched.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import g.r.e.a.vertex.cache.VertexCache;

import app.util.text.StringHelper;

import java.util.List;

public final class HistoryMigrationConsumer implements com.annimon.stream.function.Consumer {
    public final HistoryFetchTask helper;
    public final List outList;

    public HistoryMigrationConsumer(HistoryFetchTask helper, List outList) {
        this.helper = helper;
        this.outList = outList;
    }

    @Override
    public final void accept(Object o) {
        HistoryFetchTask helper = this.helper;
        List outList = this.outList;
        RealmVertexHistoryEntity item = (RealmVertexHistoryEntity)o;
        // Only id and owner are copied into the probe, so findChildren sees no other fields of the
        // row.
        RealmVertexHistoryEntity history = new RealmVertexHistoryEntity();
        history.realmSet$id(item.realmGet$id());
        history.realmSet$owner(item.realmGet$owner());
        // the history entry is only removed once nothing else refers to it
        if (StringHelper.isEmptyList(helper.historySync.findChildren(history))) {
            PureVertexEntity pure = helper.historySync.resolveVertex(item);
            VertexCache.getInstance().remove(pure);
            outList.add(pure);
            VertexHistoryQueries.detachHistory(helper.historySync, item);
            item.realmGet$name();
            // Deletion must come last, because every earlier step reads item, and a deleted
            // managed object can no longer be read.
            item.deleteFromRealm();
        }

    }
}
