package view.listener;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.vertex.isolated.search.view.VertexIsolatedSearchActivity;

/**
 * Maps each PureVertexEntity to its id. Any other element type makes the cast throw.
 */
public final class VertexIdMapper implements com.annimon.stream.function.Function {

  public static final VertexIdMapper INSTANCE;

  @Override
  public final Object apply(Object obj) {
    final PureVertexEntity entity = (PureVertexEntity) obj;
    final String TAG = VertexIsolatedSearchActivity.TAG;
    return entity.id;
  }

  static {
    INSTANCE = new VertexIdMapper();
  }
}
