package app.vertex.sync2;

import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import app.util.CollectionUtils;
import app.core.data.store.db.realm.migration.StringValueEntity;
import app.db.migration.c0;

import java.util.List;
import java.util.Set;

/**
 * Merges items first. Then, if history is set, adds childIds to the matching stored history, or
 * creates the history when none matches.
 */
public class HistoryMergeTransaction implements i.b.y.a {
   public final VertexHistoryQueries queries;
   public final List items;
   public final long startTime;
   public final List results;
   public final List childIds;
   public final RealmVertexHistoryEntity history;

   public HistoryMergeTransaction(VertexHistoryQueries queries, List items, long startTime, List results, List childIds, RealmVertexHistoryEntity history) {
      this.queries = queries;
      this.items = items;
      this.startTime = startTime;
      this.results = results;
      this.childIds = childIds;
      this.history = history;
   }

   @Override
   public void a(i.b.y realm) {
      // Items are merged before the history step, so the history result put at index 0 comes ahead
      // of everything this consumer appended.
      g.d.a.o_2.h(this.items).e(new VertexHistoryMergeConsumer(this, realm, this.startTime, this.results, this.childIds));
      if (this.history != null) {
         RealmVertexHistoryEntity key = new RealmVertexHistoryEntity();
         key.realmSet$creator(this.history.realmGet$creator());
         key.realmSet$owner(this.history.realmGet$owner());
         key.realmSet$org(this.history.realmGet$org());
         key.realmSet$env(this.history.realmGet$env());
         key.realmSet$name(this.history.realmGet$name());
         key.realmSet$id(this.history.realmGet$id());
         RealmVertexHistoryEntity existing = (RealmVertexHistoryEntity) VertexHistoryQueries.buildHistoryQuery(this.queries, realm, key, false).i();
         if (existing != null) {
            String tag = VertexHistoryQueries.TAG;
            long elapsed = (System.nanoTime() - this.startTime) / 1000000000L;
            // A null children list is replaced so that collecting the already-stored values below
            // works when nothing is stored yet.
            if (existing.realmGet$children() == null) {
               existing.realmSet$children(new c0<>());
            }
            // present holds the child values already stored and is handed to the filter step
            // applied to childIds.
            Set present = (Set) g.d.a.o_2.h(existing.realmGet$children()).f(StringValueEntity::realmGet$value)
                  .a(g.d.a.c.d());
            if (CollectionUtils.isNotEmpty(this.childIds)) {
               g.d.a.o_2.h(this.childIds).c(new HistoryEmptyChildMerger(present)).e(new HistoryChildAdder(existing));
            }
            PureVertexEntity vertex = this.queries.resolveVertex(existing);
            // Index 0 keeps the history entry first in results.
            this.results.add(0, vertex);
         } else {
            if (this.history.realmGet$children() == null) {
               this.history.realmSet$children(new c0<>());
            }
            Set present = (Set) g.d.a.o_2.h(this.history.realmGet$children()).f(StringValueEntity::realmGet$value)
                  .a(g.d.a.c.d());
            if (CollectionUtils.isNotEmpty(this.childIds)) {
               // childIds are added to the unsaved history before createHistory, so the new row is
               // saved with them.
               g.d.a.o_2 stream = g.d.a.o_2.h(this.childIds).c(new ExcludeNamesPredicate(present));
               RealmVertexHistoryEntity history = this.history;
               stream.e(new HistoryChildrenConsumer(history));
            }
            PureVertexEntity vertex = this.queries.createHistory(realm, this.history);
            this.results.add(0, vertex);
         }
      }
   }
}
