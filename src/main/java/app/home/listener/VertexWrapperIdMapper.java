/*
 * Maps each vertex wrapper to its id for stream map calls. It is stateless, so the single shared
 * INSTANCE can be reused.
 */
package app.home.listener;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import com.annimon.stream.function.Function;

public final class VertexWrapperIdMapper implements Function {

  public static final VertexWrapperIdMapper INSTANCE = new VertexWrapperIdMapper();

  @Override
  public final Object apply(Object obj) {
    VertexWrapperEntity vertexWrapperEntity = (VertexWrapperEntity) obj;
    return vertexWrapperEntity.id;
  }
}
