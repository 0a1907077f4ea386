/*
 * Stateless predicate, shared through INSTANCE, that accepts a history entity only when its
 * children, note children and donees are all empty by CollectionUtils.isEmpty.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;

import app.util2.CollectionUtils;

public final class HistoryEmptyFilter implements com.annimon.stream.function.Predicate {
   public static final HistoryEmptyFilter INSTANCE = new HistoryEmptyFilter();

   @Override
   public final boolean test(Object o) {
      RealmVertexHistoryEntity entity = (RealmVertexHistoryEntity) o;
      return CollectionUtils.isEmpty(entity.realmGet$children()) && CollectionUtils.isEmpty(entity.realmGet$noteChildren())
            && CollectionUtils.isEmpty(entity.realmGet$donees());
   }
}
