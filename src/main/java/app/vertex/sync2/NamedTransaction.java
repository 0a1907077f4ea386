/*
 * Realm transaction that runs a NotificationDeleteConsumer over each item in order. The consumer
 * gets this transaction, the name, the open Realm, the start time and the shared results list, so
 * every item is handled inside the same write transaction.
 */
package app.vertex.sync2;

import java.util.List;

public class NamedTransaction implements io.realm.Realm.Transaction {
   public final NotificationRepository repository;
   public final List items;
   public final String name;
   public final long startTime;
   public final List results;

   public NamedTransaction(NotificationRepository repository, List items, String name, long startTime, List results) {
      this.repository = repository;
      this.items = items;
      this.name = name;
      this.startTime = startTime;
      this.results = results;
   }

   @Override
   public void execute(io.realm.Realm realm) {
      com.annimon.stream.Stream.of(this.items).forEach(new NotificationDeleteConsumer(this, this.name, realm, this.startTime, this.results));
   }
}
