package view.listener;

import com.selvotra.mind.module.vertex.isolated.search.view.VertexIsolatedSearchActivity;

import app.vertex.cache.VertexHelper;

/**
 * Maps a vertex id string to its wrapper, looked up through activity.org.
 */
public final class KeywordMapper implements com.annimon.stream.function.Function {

  public final VertexIsolatedSearchActivity activity;

  public KeywordMapper(VertexIsolatedSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object apply(Object obj) {
    return VertexHelper.lookupWrapperById(activity.org, (String) obj);
  }
}
