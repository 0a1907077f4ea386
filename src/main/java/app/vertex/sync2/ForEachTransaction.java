/*
 * Realm transaction that walks the items in order and gives each to a CommandDeleteConsumer. The
 * consumer is built with this transaction, the open Realm, the start time and the shared results
 * list, so all per-item work runs inside one write transaction.
 */
package app.vertex.sync2;

import java.util.List;

public class ForEachTransaction implements io.realm.Realm.Transaction {
   public final CommandQueries queries;
   public final List items;
   public final long startTime;
   public final List results;

   public ForEachTransaction(CommandQueries queries, List items, long startTime, List results) {
      this.queries = queries;
      this.items = items;
      this.startTime = startTime;
      this.results = results;
   }

   @Override
   public void execute(io.realm.Realm realm) {
      com.annimon.stream.Stream.of(this.items).forEach(new CommandDeleteConsumer(this, realm, this.startTime, this.results));
   }
}
