/*
 * Stateless shared predicate that keeps the VertexWrapperEntity items for which
 * AppUtils.CollectionUtils.isValid returns true; any other element type throws ClassCastException.
 */
package app.vertex.cache;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.util.AppUtils;
import com.annimon.stream.function.Predicate;

public final class ValidWrapperPredicate implements Predicate {
  public static final ValidWrapperPredicate INSTANCE = new ValidWrapperPredicate();

  @Override
  public final boolean test(Object obj) {
      VertexWrapperEntity obj2 = (VertexWrapperEntity) obj;
      return AppUtils.CollectionUtils.isValid(obj2);
  }
}
