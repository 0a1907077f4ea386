/*
 * Debounced step, queued by SearchTextWatcher, that starts a fuzzy vertex search on the
 * presenter's model. The search uses the formatted keyword and the activity's vertex entities. Its
 * outcome is routed to a new SearchResponseCallback bound to the same presenter.
 */
package view.listener;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.isolated.search.presenter.VertexIsolatedSearchPresenter;
import com.selvotra.mind.module.vertex.isolated.search.view.VertexIsolatedSearchActivity;

import java.util.List;

import app.rxutil.task.Step;
import presenter.callback.SearchResponseCallback;

public class FetchSearchTask extends Step<Void> {

  public final VertexIsolatedSearchActivity activity;
  public final String keyword;
  public final String trimmedKeyword;

  public FetchSearchTask(VertexIsolatedSearchActivity activity,
      String keyword, String trimmedKeyword) {
    this.activity = activity;
    this.keyword = keyword;
    this.trimmedKeyword = trimmedKeyword;
  }

  @Override
  public void execute() {
    final String keyword = this.keyword;


    final VertexIsolatedSearchPresenter presenter = this.activity.presenter;
    // The presenter and the entity list are read when the step runs, not when it was queued, so
    // they reflect the activity's state after the debounce delay.
    final List<VertexWrapperEntity> vertexEntities = this.activity.vertexEntities;
    final String vertexId = null;
    presenter.model
        .fuzzyFindVertex(keyword, vertexId, vertexEntities,
            new SearchResponseCallback(presenter));
  }

}
