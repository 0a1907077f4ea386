/*
 * Error callback for an async notification transaction. It logs the throwable with the current
 * nanoTime, the start time and a divisor of one billion nanoseconds per second. It then calls
 * NotificationRepository.notifyExpunged with success false and null results, together with the
 * same Realm and callback.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class PairErrorCallback implements io.realm.Realm.Transaction.OnError {
   public final NotificationRepository repository;
   public final long startTime;
   public final io.realm.Realm realm;
   public final NotificationRepository.NotificationExpungeCallback callback;

   public PairErrorCallback(NotificationRepository repository, long startTime, io.realm.Realm realm, NotificationRepository.NotificationExpungeCallback callback) {
      this.repository = repository;
      this.startTime = startTime;
      this.realm = realm;
      this.callback = callback;
   }

   @Override
   public void onError(Throwable e) {
      StringHelper.logElapsedError(System.nanoTime(), this.startTime, 1000000000L, e);
      NotificationRepository.notifyExpunged(this.repository, this.realm, this.callback, false, null);
   }
}
