/*
 * Maps each vertex to its id for stream map calls. It is stateless, so the shared INSTANCE can be
 * reused.
 */
package app.home.listener;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import com.annimon.stream.function.Function;

public final class PureVertexIdMapper implements Function {

  public static final PureVertexIdMapper INSTANCE = new PureVertexIdMapper();

  @Override
  public final Object apply(Object obj) {
    PureVertexEntity pureVertexEntity = (PureVertexEntity) obj;
    return pureVertexEntity.id;
  }
}
