/*
 * Consumer that merges one incoming vertex into Realm and appends the outcome to the shared
 * results list. It copies the incoming key into a fresh lookup entity and queries for a stored
 * match. With no match, the vertex is inserted. With a match, the stored fields and lists are
 * overwritten only when the incoming version is strictly greater. A stale or equal version adds
 * nothing to results, so results holds only inserted or updated vertices.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexUrlEntity;

import app.util2.CollectionUtils;
import app.util.text.StringHelper;
import app.core.data.store.db.realm.migration.StringValueEntity;
import app.core.data.store.db.realm.util.RecordCacheUtil;
import io.realm.RealmList;

import java.util.List;
import java.util.Objects;

public final class VertexMergeConsumer implements com.annimon.stream.function.Consumer {
   public final RealmVertexSync handler;
   public final io.realm.Realm realm;
   public final long startTime;
   public final List results;

   public VertexMergeConsumer(RealmVertexSync handler, io.realm.Realm realm, long startTime, List results) {
      this.handler = handler;
      this.realm = realm;
      this.startTime = startTime;
      this.results = results;
   }

   @Override
   public final void accept(Object o) {
      RealmVertexEntity entity = (RealmVertexEntity) o;
      Objects.requireNonNull(this.handler);
      RealmVertexEntity key = new RealmVertexEntity();
      // The query runs on a fresh entity filled by copyVertexKey, not on the incoming entity
      // itself.
      StringHelper.copyVertexKey(entity, key);
      RealmVertexEntity existing = this.handler.buildOwnerOrgQuery(this.realm, key, false, false).findFirst();
      if (existing != null) {
         long elapsed = (System.nanoTime() - this.startTime) / 1000000000L;
         entity.realmGet$version();
         existing.realmGet$version();
         entity.realmGet$name();
         // only a newer incoming version overwrites the stored vertex
         if (entity.realmGet$version() <= existing.realmGet$version()) {
            // Example: an incoming version 5 against a stored version 5 or 7 lands here, leaving
            // the stored vertex and results unchanged.
            entity.realmGet$name();
         } else {
            // Example: an incoming version 8 over a stored version 5 takes this branch, so every
            // field and list below receives the incoming values.
            existing.realmSet$creator(entity.realmGet$creator());
            existing.realmSet$org(entity.realmGet$org());
            existing.realmSet$env(entity.realmGet$env());
            existing.realmSet$name(entity.realmGet$name());
            existing.realmSet$typ(entity.realmGet$typ());
            existing.realmSet$data(entity.realmGet$data());
            existing.realmSet$sharedCount(entity.realmGet$sharedCount());
            // Each list gets a null guard first, so the clear call and the additions after it
            // always have a list to act on.
            if (existing.realmGet$donees() == null) {
               existing.realmSet$donees(new RealmList<>());
            }
            // clearDonees runs on the stored vertex before any incoming donee is added.
            RealmVertexSync.clearDonees(this.handler, existing);
            // An empty or null incoming donee list adds nothing, so the stored list is left as
            // clearDonees leaves it.
            if (CollectionUtils.isNotEmpty(entity.realmGet$donees())) {
               com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(entity.realmGet$donees());
               while (stream.iterator().hasNext()) {
                  StringValueEntity donee = (StringValueEntity) stream.iterator().next();
                  existing.realmGet$donees().add(donee);
               }
            }
            // The incoming version is written, so a later merge carrying this same version takes
            // the stale branch.
            existing.realmSet$version(entity.realmGet$version());
            existing.realmSet$updateTime(entity.realmGet$updateTime());
            existing.realmSet$sharedTime(entity.realmGet$sharedTime());
            if (existing.realmGet$children() == null) {
               existing.realmSet$children(new RealmList<>());
            }
            // clearChildren runs on the stored vertex before the incoming children are added, the
            // same order as for donees.
            RealmVertexSync.clearChildren(this.handler, existing);
            if (CollectionUtils.isNotEmpty(entity.realmGet$children())) {
               com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(entity.realmGet$children());
               while (stream.iterator().hasNext()) {
                  StringValueEntity child = (StringValueEntity) stream.iterator().next();
                  existing.realmGet$children().add(child);
               }
            }
            if (existing.realmGet$noteChildren() == null) {
               existing.realmSet$noteChildren(new RealmList<>());
            }
            Objects.requireNonNull(this.handler);
            // Note children are cleared through RecordCacheUtil.clearList before the incoming note
            // children are added.
            RecordCacheUtil.clearList(existing.realmGet$noteChildren());
            if (CollectionUtils.isNotEmpty(entity.realmGet$noteChildren())) {
               com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(entity.realmGet$noteChildren());
               while (stream.iterator().hasNext()) {
                  StringValueEntity noteChild = (StringValueEntity) stream.iterator().next();
                  existing.realmGet$noteChildren().add(noteChild);
               }
            }
            if (existing.realmGet$vertexUrls() == null) {
               existing.realmSet$vertexUrls(new RealmList<>());
            }
            // closeVertexUrls is called on the stored vertex before the incoming URL entities are
            // added.
            RealmVertexSync.closeVertexUrls(this.handler, existing);
            if (CollectionUtils.isNotEmpty(entity.realmGet$vertexUrls())) {
               com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(entity.realmGet$vertexUrls());
               while (stream.iterator().hasNext()) {
                  RealmVertexUrlEntity url = (RealmVertexUrlEntity) stream.iterator().next();
                  existing.realmGet$vertexUrls().add(url);
               }
            }
            existing.realmSet$remark(entity.realmGet$remark());
            existing.realmSet$remarkUpdateTime(entity.realmGet$remarkUpdateTime());
            // Only the update path adds here. The vertex is loaded after every field and list is
            // written, so the result reflects the whole merge.
            this.results.add(this.handler.loadPureVertex(existing, false));
         }
      } else {
         // With no stored match, the incoming vertex is inserted and whatever insertVertex returns
         // is appended to results.
         this.results.add(this.handler.insertVertex(this.realm, entity));
      }
   }
}
