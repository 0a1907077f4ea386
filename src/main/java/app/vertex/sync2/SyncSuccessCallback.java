/*
 * Success callback run after the command transaction commits. It calls
 * CommandQueries.dispatchResult with success true, the Realm, the caller's callback and the
 * results list it shares with the transaction, so the caller receives what the write collected.
 */
package app.vertex.sync2;

import java.util.List;

public class SyncSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {
   public final CommandQueries queries;
   public final long startTime;
   public final io.realm.Realm realm;
   public final CommandQueries.InsertCallback callback;
   public final List results;

   public SyncSuccessCallback(CommandQueries queries, long startTime, io.realm.Realm realm, CommandQueries.InsertCallback callback, List results) {
      this.queries = queries;
      this.startTime = startTime;
      this.realm = realm;
      this.callback = callback;
      this.results = results;
   }

   @Override
   public void onSuccess() {
      long elapsed = (System.nanoTime() - this.startTime) / 1000000000L;
      CommandQueries.dispatchResult(this.queries, this.realm, this.callback, true, this.results);
   }
}
