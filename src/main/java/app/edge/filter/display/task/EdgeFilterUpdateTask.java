/*
 * Step that, when executed, sends the filter name and enabled flag to the presenter model's
 * updateFilter, and lets a VertexListObserver tied to the presenter and filter id handle the
 * response.
 */
package app.edge.filter.display.task;

import com.selvotra.mind.module.edge.filter.display.presenter.EdgeFilterDisplayPresenter;
import com.selvotra.mind.module.edge.filter.display.view.EdgeFilterDisplayActivity;

import app.edge.filter.display.presenter.callback.VertexListObserver;
import app.rxutil.task.Step;

/** Update filter. */
public class EdgeFilterUpdateTask extends Step<Void> {
  public final EdgeFilterDisplayActivity activity;
  public final String filterName;
  public final boolean enabled;
  public final String filterId;

  public EdgeFilterUpdateTask(
      final EdgeFilterDisplayActivity activity,
      final String filterName,
      final boolean enabled,
      final String filterId) {
    this.activity = activity;
    this.filterName = filterName;
    this.enabled = enabled;
    this.filterId = filterId;
  }

  @Override
  public void execute() {
    // The presenter is read when the step runs, so the activity must already hold it; filterId
    // goes only to the observer, not to the update call.
    EdgeFilterDisplayPresenter presenter = activity.presenter;
    presenter.model.updateFilter(filterName, enabled, new VertexListObserver(presenter, filterId));
  }
}
