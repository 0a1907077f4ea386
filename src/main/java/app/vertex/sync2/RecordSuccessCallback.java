/*
 * Success callback run after the record transaction commits. It calls
 * RecordRepository.notifyBatchFetch with success true, the Realm, the caller's callback and the
 * results list it shares with the transaction. The caller therefore receives what the write
 * collected.
 */
package app.vertex.sync2;

import java.util.List;

public class RecordSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {
   public final RecordRepository repository;
   public final long startTime;
   public final io.realm.Realm realm;
   public final RecordRepository.BatchFetchCallback callback;
   public final List results;

   public RecordSuccessCallback(RecordRepository repository, long startTime, io.realm.Realm realm, RecordRepository.BatchFetchCallback callback, List results) {
      this.repository = repository;
      this.startTime = startTime;
      this.realm = realm;
      this.callback = callback;
      this.results = results;
   }

   @Override
   public void onSuccess() {
      long elapsed = (System.nanoTime() - this.startTime) / 1000000000L;
      RecordRepository.notifyBatchFetch(this.repository, this.realm, this.callback, true, this.results);
   }
}
