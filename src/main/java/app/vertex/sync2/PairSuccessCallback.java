/*
 * Success callback run after the notification transaction commits. It calls
 * NotificationRepository.notifyExpunged with success true, the Realm, the caller's callback and
 * the results list it shares with the transaction. This lets the caller see the items gathered
 * during the write.
 */
package app.vertex.sync2;

import java.util.List;

public class PairSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {
   public final NotificationRepository repository;
   public final long startTime;
   public final io.realm.Realm realm;
   public final NotificationRepository.NotificationExpungeCallback callback;
   public final List results;

   public PairSuccessCallback(NotificationRepository repository, long startTime, io.realm.Realm realm, NotificationRepository.NotificationExpungeCallback callback, List results) {
      this.repository = repository;
      this.startTime = startTime;
      this.realm = realm;
      this.callback = callback;
      this.results = results;
   }

   @Override
   public void onSuccess() {
      long elapsed = (System.nanoTime() - this.startTime) / 1000000000L;
      NotificationRepository.notifyExpunged(this.repository, this.realm, this.callback, true, this.results);
   }
}
