/*
 * Wraps a fuzzy-find request so it can be passed as a search-result callback; FuzzyFindVertexTask
 * casts back to this type to reach the request's response callback.
 */
package app.edge.move.callback;

import com.selvotra.mind.module.edge.move.model.DalvaDexModel;

import app.edge.move.search.DalvaDexConstants;

/** Listener adapter. */
public class DalvaDexListenerAdapter implements DalvaDexConstants.SearchResultCallback {
  public final DalvaDexModel.FuzzyFindRequest listener;

  public DalvaDexListenerAdapter(final DalvaDexModel.FuzzyFindRequest listener) {
    this.listener = listener;
  }
}
