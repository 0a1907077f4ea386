/*
 * Error callback for an async vertex transaction. It logs the throwable with the current nanoTime,
 * the start time and a divisor of one billion nanoseconds per second. It then calls
 * RealmVertexSync.notifyVertexResult with success false and a null vertex.
 */
package app.vertex.sync2;

import app.util.text.StringHelper;

public class VertexErrorCallback implements io.realm.Realm.Transaction.OnError {
   public final RealmVertexSync sync;
   public final long startTime;
   public final io.realm.Realm realm;
   public final RealmVertexSync.VertexResultCallback callback;

   public VertexErrorCallback(RealmVertexSync sync, long startTime, io.realm.Realm realm, RealmVertexSync.VertexResultCallback callback) {
      this.sync = sync;
      this.startTime = startTime;
      this.realm = realm;
      this.callback = callback;
   }

   @Override
   public void onError(Throwable e) {
      StringHelper.logElapsedError(System.nanoTime(), this.startTime, 1000000000L, e);
      RealmVertexSync.notifyVertexResult(this.sync, this.realm, this.callback, false, null);
   }
}
