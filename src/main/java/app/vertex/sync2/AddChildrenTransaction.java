/*
 * Realm transaction that looks up one vertex by id, owner and org, then appends the given child
 * ids under the given label. The ids go to the vertex's children or to its note children, as
 * asNote selects. It then stamps a fresh version and update time and stores the result of
 * loadPureVertex in the shared one-slot result array. That array is how a success callback such as
 * VertexSuccessCallback reads the outcome after execute returns.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import java.util.List;

public class AddChildrenTransaction implements io.realm.Realm.Transaction {
   public final RealmVertexSync sync;
   public final String vertexId;
   public final String owner;
   public final String org;
   public final long startTime;
   public final boolean asNote;
   public final List children;
   public final String label;
   public final PureVertexEntity[] result;

   public AddChildrenTransaction(RealmVertexSync sync, String vertexId, String owner, String org, long startTime, boolean asNote, List children, String label, PureVertexEntity[] result) {
      this.sync = sync;
      this.vertexId = vertexId;
      this.owner = owner;
      this.org = org;
      this.startTime = startTime;
      this.asNote = asNote;
      this.children = children;
      this.label = label;
      this.result = result;
   }

   @Override
   public void execute(io.realm.Realm realm) {
      RealmVertexEntity key = new RealmVertexEntity();
      key.realmSet$id(this.vertexId);
      key.realmSet$owner(this.owner);
      key.realmSet$org(this.org);
      // The creator is set to the owner too, so the lookup key carries the same user in both
      // fields.
      key.realmSet$creator(this.owner);
      RealmVertexEntity vertex = this.sync.buildOwnerOrgQuery(realm, key, false, false).findFirst();
      long elapsed = (System.nanoTime() - this.startTime) / 1000000000L;
      // When no vertex matches, nothing is written and result[0] keeps whatever the caller placed
      // there.
      if (vertex != null) {
         if (!this.asNote) {
            this.sync.addChildren(vertex, this.children, this.label);
         } else {
            this.sync.addNoteChildren(vertex, this.children, this.label);
         }
         // Version and update time come from one clock reading, so both hold the same millisecond
         // value.
         long currentTimeMillis = System.currentTimeMillis();
         vertex.realmSet$version(currentTimeMillis);
         vertex.realmSet$updateTime(currentTimeMillis);
         // The vertex is loaded only after the stamps, so the stored copy carries the new version
         // and update time.
         this.result[0] = this.sync.loadPureVertex(vertex, false);
      }
   }
}
