/*
 * Error callback for an async command transaction. It logs the throwable with the current
 * nanoTime, the start time and a divisor of one billion nanoseconds per second. It then calls
 * CommandQueries.dispatchResult with success false and null results.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class SyncErrorCallback implements io.realm.Realm.Transaction.OnError {
   public final CommandQueries queries;
   public final long startTime;
   public final io.realm.Realm realm;
   public final CommandQueries.InsertCallback callback;

   public SyncErrorCallback(CommandQueries queries, long startTime, io.realm.Realm realm, CommandQueries.InsertCallback callback) {
      this.queries = queries;
      this.startTime = startTime;
      this.realm = realm;
      this.callback = callback;
   }

   @Override
   public void onError(Throwable e) {
      StringHelper.logElapsedError(System.nanoTime(), this.startTime, 1000000000L, e);
      CommandQueries.dispatchResult(this.queries, this.realm, this.callback, false, null);
   }
}
