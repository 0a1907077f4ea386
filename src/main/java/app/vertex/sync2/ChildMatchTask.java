/*
 * Realm transaction that runs the parent's child query and detaches the results. It keeps each
 * entry whose children list holds the parent's id, converts it to a PureVertexEntity, stores it in
 * the VertexCache singleton and appends it to the caller's matches list. That list is the task's
 * only output.
 */
package app.vertex.sync2;

import io.realm.RealmResults;
import io.realm.Realm;
import app.util.AppUtils;
import g.r.e.a.vertex.cache.VertexCache;

import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import java.util.Iterator;
import java.util.List;

public class ChildMatchTask implements Realm.Transaction {
    public final VertexHistoryQueries queries;
    public final RealmVertexHistoryEntity parent;
    /**
     * Caller-owned list that execute only appends to. Nothing is cleared first, so any existing
     * entries stay.
     */
    public final List matches;

    public ChildMatchTask(VertexHistoryQueries vertexHistoryQueries, RealmVertexHistoryEntity realmVertexHistoryEntity, List list) {
        this.queries = vertexHistoryQueries;
        this.parent = realmVertexHistoryEntity;
        this.matches = list;
    }

    @Override
    public void execute(Realm taskRunner) {
        RealmResults findAll = this.queries.buildChildQuery(taskRunner, this.parent, false).findAll();
        // copyFromRealm gives unmanaged copies that stay readable once the transaction is over.
        List copyFromRealm = taskRunner.copyFromRealm(findAll);
        // When the query finds nothing, matches is left untouched.
        if (AppUtils.isNotEmpty(copyFromRealm)) {
            Iterator it = null;
            RealmVertexHistoryEntity realmVertexHistoryEntity = this.parent;
            List list = this.matches;
            while (true) {
                if (it == null) {
                    it = copyFromRealm.iterator();
                }
                if (!it.hasNext()) {
                    return;
                }
                if (it == null) {
                    it = copyFromRealm.iterator();
                }
                RealmVertexHistoryEntity realmVertexHistoryEntity2 = (RealmVertexHistoryEntity) it.next();
                // Keep the entries whose children contain the parent id
                if (VertexHistoryQueries.indexOfChild(this.queries, realmVertexHistoryEntity2.realmGet$children(), realmVertexHistoryEntity.realmGet$id()) >= 0) {
                    // Example: with parent id "p1", an entry whose children are ["p0","p1"] gives
                    // index 1, so it is converted, cached and kept. Children ["p0"] give a
                    // negative index, and the entry is skipped.
                    PureVertexEntity pureVertex = EntityConverter.toPureVertex(realmVertexHistoryEntity2);
                    VertexCache.getInstance().put(pureVertex);
                    list.add(pureVertex);
                }
            }
        }
    }
}
