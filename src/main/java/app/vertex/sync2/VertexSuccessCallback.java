/*
 * Success callback run after the vertex transaction commits. It reads the single slot of the
 * result array shared with the transaction. It passes that value, with success true, the Realm and
 * the caller's callback, to RealmVertexSync.notifyVertexResult. The slot holds what the
 * transaction stored, or its earlier value if the transaction found nothing to update.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

public class VertexSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {
   public final RealmVertexSync sync;
   public final long startTime;
   public final io.realm.Realm realm;
   public final RealmVertexSync.VertexResultCallback callback;
   public final PureVertexEntity[] result;

   public VertexSuccessCallback(RealmVertexSync sync, long startTime, io.realm.Realm realm, RealmVertexSync.VertexResultCallback callback, PureVertexEntity[] result) {
      this.sync = sync;
      this.startTime = startTime;
      this.realm = realm;
      this.callback = callback;
      this.result = result;
   }

   @Override
   public void onSuccess() {
      long elapsed = (System.nanoTime() - this.startTime) / 1000000000L;
      RealmVertexSync.notifyVertexResult(this.sync, this.realm, this.callback, true, this.result[0]);
   }
}
