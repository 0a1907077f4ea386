/*
 * Realm transaction that first passes each incoming item to a VertexHistoryMergeConsumer, which
 * shares the results and childIds lists. If a history entity was given, it then attaches childIds
 * to a history record. It looks for a stored history matching creator, owner, org, env, name and
 * id. When one is found, child ids go to the stored record. Otherwise they go to the given entity,
 * which is then created through createHistory. Either way the resulting vertex is placed at the
 * front of results, ahead of the vertices from the item merge.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import app.util2.CollectionUtils;
import app.core.data.store.db.realm.migration.StringValueEntity;
import io.realm.RealmList;

import java.util.List;
import java.util.Set;

public class HistoryMergeTransaction implements io.realm.Realm.Transaction {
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
   public void execute(io.realm.Realm realm) {
      com.annimon.stream.Stream.of(this.items).forEach(new VertexHistoryMergeConsumer(this, realm, this.startTime, this.results, this.childIds));
      // With no history entity, only the item merge above runs.
      if (this.history != null) {
         RealmVertexHistoryEntity key = new RealmVertexHistoryEntity();
         key.realmSet$creator(this.history.realmGet$creator());
         key.realmSet$owner(this.history.realmGet$owner());
         key.realmSet$org(this.history.realmGet$org());
         key.realmSet$env(this.history.realmGet$env());
         key.realmSet$name(this.history.realmGet$name());
         key.realmSet$id(this.history.realmGet$id());
         RealmVertexHistoryEntity existing = (RealmVertexHistoryEntity) VertexHistoryQueries.buildHistoryQuery(this.queries, realm, key, false).findFirst();
         if (existing != null) {
            long elapsed = (System.nanoTime() - this.startTime) / 1000000000L;
            // A null children list is replaced with an empty RealmList, so the stream and the
            // additions below always have a list to work on.
            if (existing.realmGet$children() == null) {
               existing.realmSet$children(new RealmList<>());
            }
            // Gathers the stored child values into a set, which ExcludeNamesPredicate uses to
            // filter childIds before HistoryChildrenConsumer adds them to the stored record.
            Set present = (Set) com.annimon.stream.Stream.of(existing.realmGet$children()).map(StringValueEntity::realmGet$value)
                  .collect(com.annimon.stream.Collectors.toSet());
            // An empty or null childIds skips the filtering and adding, but the vertex is still
            // resolved and added to results.
            if (CollectionUtils.isNotEmpty(this.childIds)) {
               com.annimon.stream.Stream.of(this.childIds).filter(new ExcludeNamesPredicate(present)).forEach(new HistoryChildrenConsumer(existing));
            }
            PureVertexEntity vertex = this.queries.resolveVertex(existing);
            // Index 0 puts the history vertex before every vertex merged earlier in this
            // transaction.
            this.results.add(0, vertex);
         } else {
            // Same null guard, here on the given entity, since no stored counterpart exists.
            if (this.history.realmGet$children() == null) {
               this.history.realmSet$children(new RealmList<>());
            }
            Set present = (Set) com.annimon.stream.Stream.of(this.history.realmGet$children()).map(StringValueEntity::realmGet$value)
                  .collect(com.annimon.stream.Collectors.toSet());
            if (CollectionUtils.isNotEmpty(this.childIds)) {
               com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(this.childIds).filter(new ExcludeNamesPredicate(present));
               RealmVertexHistoryEntity history = this.history;
               stream.forEach(new HistoryChildrenConsumer(history));
            }
            // Children are attached before createHistory, so the created record already includes
            // them.
            PureVertexEntity vertex = this.queries.createHistory(realm, this.history);
            this.results.add(0, vertex);
         }
      }
   }
}
