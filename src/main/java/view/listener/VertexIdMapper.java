/*
 * Stateless mapper used through a single static instance created in the static initializer. It
 * returns the entity's id field as it stands, null included.
 */
package view.listener;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

/**
 * Maps each PureVertexEntity to its id.
 */
public final class VertexIdMapper implements com.annimon.stream.function.Function<PureVertexEntity, String> {

  public static final VertexIdMapper INSTANCE;

  @Override
  public final String apply(PureVertexEntity entity) {
    return entity.id;
  }

  static {
    INSTANCE = new VertexIdMapper();
  }
}
