/*
 * Keeps vertices whose id is in the given set. The set is held by reference, so later changes to
 * it affect later tests.
 */
package app.home.listener;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import java.util.Set;

import com.annimon.stream.function.Predicate;

public final class FavoriteIdPredicate implements Predicate {

  public final Set idSet;

  public FavoriteIdPredicate(Set set) {
    this.idSet = set;
  }

  @Override
  public final boolean test(Object obj) {
    Set set = this.idSet;
    PureVertexEntity vertexEntity = (PureVertexEntity) obj;
    return set.contains(vertexEntity.id);
  }
}
