/*
 * Called once per org string. When startTime is negative, each call reads the clock separately, so
 * different orgs can get different start values while all rows of one org share one. Every org's
 * VertexMigrationConsumer receives the same resultList and outputList objects. An empty query
 * result creates no consumer at all.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;


import app.util.text.StringHelper;

import java.util.Iterator;
import java.util.List;

/**
 * Per-org step that finds the owner's vertices in one org and hands each row to a single
 * VertexMigrationConsumer.
 */
public final class VertexGroupUpdater implements com.annimon.stream.function.Consumer {
    public final VertexBatchTask helper;

    public final long startTime;
    public final String owner;
    public final io.realm.Realm realm;
    public final long startNanos;
    public final List resultList;
    public final boolean forceUpdate;
    public final List outputList;

    public VertexGroupUpdater(VertexBatchTask helper, long startTime, String owner, io.realm.Realm realm, long startNanos, List resultList, boolean forceUpdate, List outputList) {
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
        io.realm.Realm realm = this.realm;
        long startNanos = this.startNanos;
        List resultList = this.resultList;
        boolean forceUpdate = this.forceUpdate;
        List outputList = this.outputList;
        String org = (String)o;
        // a negative start time falls back to the current time
        if (startTime < 0L) {
            // Only the local copy changes. The field stays negative, so the next org reads the
            // clock again.
            startTime =  System.currentTimeMillis();
        }

        RealmVertexEntity realmEntity = new RealmVertexEntity();
        realmEntity.realmSet$owner(owner);
        realmEntity.realmSet$org(org);
        io.realm.RealmResults results = helper.repository.buildOwnerOrgQuery(realm, realmEntity, false, false).findAll();
        long elapsedTime = (System.nanoTime() - startNanos) / 1000000000L;
        // When isNonEmpty is false, the method returns without building a consumer.
        if (StringHelper.isNonEmpty(results)) {
            Iterator iterator = null;
            VertexMigrationConsumer updater = new VertexMigrationConsumer(helper, startTime, resultList, forceUpdate, owner, org, outputList);

            // The loop takes the iterator on its first pass and returns when it runs dry. The null
            // check and reassignment keep the same iterator across passes.
            while(true) {
                if (iterator == null) {
                    iterator = results.iterator();
                }

                Iterator resultsIterator = iterator;
                iterator = resultsIterator;
                if (!resultsIterator.hasNext()) {
                    return;
                }

                // Rows go to the single consumer in RealmResults order.
                updater.accept(iterator.next());
            }
        }
    }
}
