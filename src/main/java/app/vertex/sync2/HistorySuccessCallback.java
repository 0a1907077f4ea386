/*
 * Success callback for an async Realm transaction. After the commit, it calls
 * VertexHistoryQueries.dispatchResult with success true, the Realm, the caller's callback and the
 * results list it shares with the transaction. The caller therefore receives the vertices gathered
 * during the write.
 */
package app.vertex.sync2;

import java.util.List;

public class HistorySuccessCallback implements io.realm.Realm.Transaction.OnSuccess {
   public final VertexHistoryQueries queries;
   public final long startTime;
   public final io.realm.Realm realm;
   public final VertexHistoryQueries.ChildCallback callback;
   public final List results;

   public HistorySuccessCallback(VertexHistoryQueries queries, long startTime, io.realm.Realm realm, VertexHistoryQueries.ChildCallback callback, List results) {
      this.queries = queries;
      this.startTime = startTime;
      this.realm = realm;
      this.callback = callback;
      this.results = results;
   }

   @Override
   public void onSuccess() {
      long elapsed = (System.nanoTime() - this.startTime) / 1000000000L;
      VertexHistoryQueries.dispatchResult(this.queries, this.realm, this.callback, true, this.results);
   }
}
