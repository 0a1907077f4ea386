/*
 * Returns each element unchanged after casting it to a vertex, so a non-vertex element throws
 * ClassCastException. It is stateless and has a shared INSTANCE.
 */
package app.home.listener;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import com.annimon.stream.function.Function;

public final class PureVertexPassthroughMapper implements Function {

  public static final PureVertexPassthroughMapper INSTANCE = new PureVertexPassthroughMapper();

  @Override
  public final Object apply(Object obj) {
    PureVertexEntity v = (PureVertexEntity) obj;
    return v;
  }
}
