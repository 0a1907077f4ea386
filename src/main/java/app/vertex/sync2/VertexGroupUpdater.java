package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import io.realm.internal.OsResults;

import app.util.text.StringHelper;

import java.util.Iterator;
import java.util.List;

/**
 * Per-org step that finds the owner's vertices in one org and hands each row to a single
 * VertexGroupUpdaterTask.
 */
public final class VertexGroupUpdater implements g.d.a.q.b {
    public final VertexBatchTask helper;

    public final long startTime;
    public final String owner;
    public final i.b.y realm;
    public final long startNanos;
    public final List resultList;
    public final boolean forceUpdate;
    public final List outputList;

    public VertexGroupUpdater(VertexBatchTask helper, long startTime, String owner, i.b.y realm, long startNanos, List resultList, boolean forceUpdate, List outputList) {
        this.helper = helper;
        this.startTime = startTime;
        this.owner = owner;
        this.realm = realm;
        this.startNanos = startNanos;
        this.resultList = resultList;
        this.forceUpdate = forceUpdate;
        this.outputList = outputList;
    }

    @Override
    public final void accept(Object o) {
        VertexBatchTask helper = this.helper;
        long startTime = this.startTime;
        String owner = this.owner;
        i.b.y realm = this.realm;
        long startNanos = this.startNanos;
        List resultList = this.resultList;
        boolean forceUpdate = this.forceUpdate;
        List outputList = this.outputList;
        String org = (String)o;
        // a negative start time falls back to the current time
        if (startTime < 0L) {
            startTime =  System.currentTimeMillis();
        }

        // The template sets only owner and org, so those are the only fields the query matches on.
        RealmVertexEntity realmEntity = new RealmVertexEntity();
        realmEntity.realmSet$owner(owner);
        realmEntity.realmSet$org(org);
        i.b.v results = helper.vertexSync.buildVertexQuery(realm, realmEntity, false, false).h();
        String tag = RealmVertexSync.TAG;
        long elapsedTime = (System.nanoTime() - startNanos) / 1000000000L;
        // When the query returns no rows, nothing is done.
        if (StringHelper.isNonEmpty(results)) {
            Iterator iterator = null;
            // One updater serves every row, so all rows share the same startTime, including the
            // current time substituted above.
            VertexGroupUpdaterTask updater = new VertexGroupUpdaterTask(helper, startTime, resultList, forceUpdate, owner, org, outputList);

            while(true) {
                // The iterator is created on the first pass, and the loop ends only when it runs
                // out.
                if (iterator == null) {
                    iterator = results.iterator();
                }

                // results.iterator() must return OsResults.a here, and any other iterator type
                // throws ClassCastException.
                OsResults.a resultsIterator = (OsResults.a)iterator;
                iterator = resultsIterator;
                if (!resultsIterator.hasNext()) {
                    return;
                }

                updater.accept(iterator.next());
            }
        }
    }
}
