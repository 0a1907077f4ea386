/*
 * Consumer that deletes a history entity only when a lookup by its id and owner finds no children.
 * Before deleting, it resolves the entity to a plain vertex, removes that vertex from the shared
 * VertexCache and appends it to the caller's items list. Entities that still have children are
 * left as they are.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import g.r.e.a.vertex.cache.VertexCache;
import app.util2.CollectionUtils;

import java.util.List;
import java.util.Objects;

public final class HistoryDeleteConsumer implements com.annimon.stream.function.Consumer {
   public final HistoryFetchTask dao;
   public final List items;

   public HistoryDeleteConsumer(HistoryFetchTask dao, List items) {
      this.dao = dao;
      this.items = items;
   }

   @Override
   public final void accept(Object o) {
      RealmVertexHistoryEntity entity = (RealmVertexHistoryEntity) o;
      Objects.requireNonNull(this.dao);
      RealmVertexHistoryEntity key = new RealmVertexHistoryEntity();
      key.realmSet$id(entity.realmGet$id());
      key.realmSet$owner(entity.realmGet$owner());
      if (CollectionUtils.isEmpty(this.dao.historySync.findChildren(key))) {
         // The plain vertex is resolved before deleteFromRealm because a deleted managed Realm
         // object can no longer be read.
         PureVertexEntity vertex = this.dao.historySync.resolveVertex(entity);
         VertexCache.getInstance().remove(vertex);
         this.items.add(vertex);
         // detachHistory runs while the entity is still valid, before it is deleted.
         VertexHistoryQueries.detachHistory(this.dao.historySync, entity);
         entity.realmGet$name();
         entity.deleteFromRealm();
      }
   }
}
