package view.listener;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.vertex.isolated.search.view.VertexIsolatedSearchActivity;

/**
 * Maps each PureVertexEntity to its id.
 */
public final class VertexIdMapper implements com.annimon.stream.function.Function<PureVertexEntity, String> {

  public static final VertexIdMapper INSTANCE;

  @Override
  public final String apply(PureVertexEntity entity) {
    final String TAG = VertexIsolatedSearchActivity.TAG;
    return entity.id;
  }

  static {
    INSTANCE = new VertexIdMapper();
  }
}
