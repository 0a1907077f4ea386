/*
 * Stateless predicate, shared through INSTANCE. It is true for a history entry only when its
 * children, note children and donees lists are all empty according to StringHelper.isEmptyList.
 */
package app.vertex.sync2;

import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;

import app.util.text.StringHelper;

public final class EmptyHistoryPredicate implements com.annimon.stream.function.Predicate {
  public static final EmptyHistoryPredicate INSTANCE = new EmptyHistoryPredicate();

  @Override
  public final boolean test(Object o) {
    RealmVertexHistoryEntity item = (RealmVertexHistoryEntity)o;

      // If any one of the three lists is non-empty, the result is false.
      return StringHelper.isEmptyList(item.realmGet$children())
              && StringHelper.isEmptyList(item.realmGet$noteChildren())
              && StringHelper.isEmptyList(item.realmGet$donees());
  }
}
