/*
 * Maps a vertex id to its wrapper entity by looking it up in the activity's org through
 * VertexHelper. The org is read on each apply call, so every lookup uses the org as it is at that
 * moment.
 */
package view.listener;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.isolated.search.view.VertexIsolatedSearchActivity;

import app.vertex.cache.VertexHelper;

public final class KeywordMapper implements com.annimon.stream.function.Function<String, VertexWrapperEntity> {

  public final VertexIsolatedSearchActivity activity;

  public KeywordMapper(VertexIsolatedSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final VertexWrapperEntity apply(String vertexId) {
    return VertexHelper.lookupWrapperById(activity.org, vertexId);
  }
}
