/*
 * Realm transaction that runs the owner's full history query with the stored flags and id lists,
 * then detaches the matches. It turns each match into a PureVertexEntity through resolveVertex and
 * appends it to the caller's results list. checkForeignParent is both a query argument and a
 * post-filter: when it is set, a resolved vertex is kept only if RelationCache holds no children
 * for it under its org key. Nothing is returned; results is the only output.
 */
package app.vertex.sync2;

import io.realm.RealmResults;
import io.realm.Realm;
import app.util.AppUtils;
import app.util.stream.EntrySetIterator;
import app.vertex.cache.RelationCache;
import app.vertex.cache.VertexHelper;

import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import java.util.Iterator;
import java.util.List;

public class HistoryVertexLoader implements Realm.Transaction {
    public final VertexHistoryQueries owner;
    public final RealmVertexHistoryEntity entity;
    public final boolean includeChildren;
    public final boolean includeOwned;
    public final boolean includeShared;
    public final boolean includeCollected;
    public final boolean checkForeignParent;
    public final List creatorIds;
    public final List orgIds;
    public final boolean includeFavorites;
    public final boolean includeDeleted;
    /**
     * Caller-owned output list. execute only appends, so any entries already there are kept.
     */
    public final List results;

    public HistoryVertexLoader(VertexHistoryQueries vertexHistoryQueries, RealmVertexHistoryEntity realmVertexHistoryEntity, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, List list, List list2, boolean z6, boolean z7, List list3) {
        this.owner = vertexHistoryQueries;
        this.entity = realmVertexHistoryEntity;
        this.includeChildren = z;
        this.includeOwned = z2;
        this.includeShared = z3;
        this.includeCollected = z4;
        this.checkForeignParent = z5;
        this.creatorIds = list;
        this.orgIds = list2;
        this.includeFavorites = z6;
        this.includeDeleted = z7;
        this.results = list3;
    }

    @Override
    public void execute(Realm taskRunner) {
        // The eleventh query argument is always false here, whatever the flags. Every other
        // argument comes straight from the constructor.
        RealmResults findAll = this.owner.buildFullQuery(taskRunner, this.entity, this.includeChildren, this.includeOwned, this.includeShared, this.includeCollected, this.checkForeignParent, this.creatorIds, this.orgIds, this.includeFavorites, false, this.includeDeleted).findAll();
        List copyFromRealm = taskRunner.copyFromRealm(findAll);
        if (AppUtils.isNotEmpty(copyFromRealm)) {
            Iterator it = new EntrySetIterator<>(copyFromRealm);
            while (it.hasNext()) {
                RealmVertexHistoryEntity historyEntity = (RealmVertexHistoryEntity) it.next();
                if (this.checkForeignParent) {
                    // Only vertices that have no children under their org are collected
                    PureVertexEntity pureVertexEntity = this.owner.resolveVertex(historyEntity);
                    String orgKey = VertexHelper.resolveOrgKey(pureVertexEntity);
                    // Example: a vertex "v1" whose org key maps to a non-empty child list for "v1"
                    // is dropped, while an empty child list keeps it.
                    if (AppUtils.isEmpty(RelationCache.getInstance().getChildrenById(orgKey, pureVertexEntity.id))) {
                        this.results.add(pureVertexEntity);
                    }
                    // Skips the add below, so a vertex the filter rejected never reaches results
                    // by another path.
                    continue;
                }
                this.results.add(this.owner.resolveVertex(historyEntity));
            }
        }
    }
}
