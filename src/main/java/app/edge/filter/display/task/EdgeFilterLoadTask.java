/*
 * Step that, when executed, looks up the filter's vertex by its id through the activity
 * presenter's model and hands the result to a FuzzyFindObserver built with that presenter, the
 * filter name and the id.
 */
package app.edge.filter.display.task;

import com.selvotra.mind.module.edge.filter.display.presenter.EdgeFilterDisplayPresenter;
import com.selvotra.mind.module.edge.filter.display.view.EdgeFilterDisplayActivity;

import app.edge.filter.display.presenter.callback.FuzzyFindObserver;
import app.rxutil.task.Step;

/** Queries the vertex of a filter through the presenter's model. */
public class EdgeFilterLoadTask extends Step<Void> {
  public final EdgeFilterDisplayActivity activity;
  public final String filterName;
  public final String filterId;

  public EdgeFilterLoadTask(
      final EdgeFilterDisplayActivity activity, final String filterName, final String filterId) {
    this.activity = activity;
    this.filterName = filterName;
    this.filterId = filterId;
  }

  @Override
  public void execute() {
    // The presenter is read when the step runs, not when it is built, so the activity must hold
    // its presenter by then.
    EdgeFilterDisplayPresenter presenter = activity.presenter;
    presenter.model.queryVertex(filterId, new FuzzyFindObserver(presenter, filterName, filterId));
  }
}
