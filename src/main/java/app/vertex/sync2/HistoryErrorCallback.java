/*
 * Error callback for an async Realm transaction. It logs the throwable with the current nanoTime,
 * the start time and a divisor of one billion nanoseconds per second. It then reports failure with
 * null results through VertexHistoryQueries.dispatchResult, using the same Realm and callback.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class HistoryErrorCallback implements io.realm.Realm.Transaction.OnError {
   public final VertexHistoryQueries queries;
   public final long startTime;
   public final io.realm.Realm realm;
   public final VertexHistoryQueries.ChildCallback callback;

   public HistoryErrorCallback(VertexHistoryQueries queries, long startTime, io.realm.Realm realm, VertexHistoryQueries.ChildCallback callback) {
      this.queries = queries;
      this.startTime = startTime;
      this.realm = realm;
      this.callback = callback;
   }

   @Override
   public void onError(Throwable e) {
      StringHelper.logElapsedError(System.nanoTime(), this.startTime, 1000000000L, e);
      VertexHistoryQueries.dispatchResult(this.queries, this.realm, this.callback, false, null);
   }
}
