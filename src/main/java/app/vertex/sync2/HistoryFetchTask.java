/*
 * The body branches on whether ids is null. When ids is present, all captured settings plus the
 * live realm are packed into one consumer, which is applied to each id in list order. When ids is
 * null, a probe holding only owner and org selects the rows to remove. Each row is evicted from
 * the cache, reported and detached while still readable, and the whole result set is deleted once
 * the loop ends.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import g.r.e.a.vertex.cache.VertexCache;

import com.annimon.stream.iterator.LazyIterator;

import java.util.Iterator;
import java.util.List;

/**
 * Transaction body with two modes. With ids, each id goes to a HistoryFetchTaskEntry. With ids
 * null, every history entry of owner and org is detached, dropped from VertexCache and reported
 * in noteList.
 */
public class HistoryFetchTask implements io.realm.Realm.Transaction {
    public final VertexHistoryQueries historySync;

    /**
     * An empty, non-null list runs the consumer zero times and deletes nothing. Only null selects
     * the delete branch.
     */
    public final List ids;
    public final long startNanos;
    public final String owner;
    public final String org;
    public final boolean forceUpdate;
    public final List childIds;
    public final long startTime;
    public final List noteList;
    public final List outputList;

    public HistoryFetchTask(VertexHistoryQueries historySync, List ids, long startNanos, String owner, String org, boolean forceUpdate, List childIds, long startTime, List noteList, List outputList) {
        this.historySync = historySync;
        this.ids = ids;
        this.startNanos = startNanos;
        this.owner = owner;
        this.org = org;
        this.forceUpdate = forceUpdate;
        this.childIds = childIds;
        this.startTime = startTime;
        this.noteList = noteList;
        this.outputList = outputList;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        List ids = this.ids;
        if (ids != null) {
            com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(ids);
            long startNanos = this.startNanos;
            String owner = this.owner;
            String org = this.org;
            boolean forceUpdate = this.forceUpdate;
            List childIds = this.childIds;
            long startTime = this.startTime;
            List noteList = this.noteList;
            List outputList = this.outputList;
            // One consumer instance is shared by all ids, so the lists it receives are the same
            // objects on every call.
            stream.forEach(new VertexHistoryConsumer(this, startNanos, owner, org, forceUpdate, realm, childIds, startTime, noteList, outputList));
        } else {
            RealmVertexHistoryEntity query = new RealmVertexHistoryEntity();
            query.realmSet$owner(this.owner);
            query.realmSet$org(this.org);
            // findAll returns live results, and the same RealmResults is later removed in one
            // deleteAllFromRealm call.
            io.realm.RealmResults results = VertexHistoryQueries.buildHistoryQuery(historySync, realm, query, false).findAll();
            Iterator iterator = new LazyIterator<>(results);
            List noteList = this.noteList;
            while (iterator.hasNext()) {
                RealmVertexHistoryEntity history = (RealmVertexHistoryEntity) iterator.next();
                // The vertex is resolved before detachHistory runs, so it is built from the entry
                // as it stands before detaching.
                PureVertexEntity vertex = historySync.resolveVertex(history);
                VertexCache.getInstance().remove(vertex);
                noteList.add(vertex);
                VertexHistoryQueries.detachHistory(historySync, history);
            }
            // Deleting comes after the loop, because the loop still reads every entry through
            // resolveVertex and detachHistory. With no matches, nothing is deleted.
            results.deleteAllFromRealm();
        }
    }
}
