/*
 * Predicate that keeps the PureVertexEntity whose name equals the stored name; VertexWrapperCache
 * uses it to look up vertices by name.
 */
package app.vertex.cache;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import com.annimon.stream.function.Predicate;

public final class NameMatchPredicate implements Predicate {
  public final String name;

  public NameMatchPredicate(String name) {
    this.name = name;
  }

  @Override
  public final boolean test(Object obj1) {
      String info = this.name;
      PureVertexEntity val = (PureVertexEntity)obj1;
      // A vertex with a null name throws NullPointerException; a null stored name matches no
      // vertex.
      return val.name.equals(info);
  }
}
