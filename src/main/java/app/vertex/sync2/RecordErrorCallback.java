/*
 * Error callback for an async record transaction. It logs the throwable with the current nanoTime,
 * the start time and a divisor of one billion nanoseconds per second. It then calls
 * RecordRepository.notifyBatchFetch with success false and null results, using the same Realm and
 * callback.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class RecordErrorCallback implements io.realm.Realm.Transaction.OnError {
   public final RecordRepository repository;
   public final long startTime;
   public final io.realm.Realm realm;
   public final RecordRepository.BatchFetchCallback callback;

   public RecordErrorCallback(RecordRepository repository, long startTime, io.realm.Realm realm, RecordRepository.BatchFetchCallback callback) {
      this.repository = repository;
      this.startTime = startTime;
      this.realm = realm;
      this.callback = callback;
   }

   @Override
   public void onError(Throwable e) {
      StringHelper.logElapsedError(System.nanoTime(), this.startTime, 1000000000L, e);
      RecordRepository.notifyBatchFetch(this.repository, this.realm, this.callback, false, null);
   }
}
