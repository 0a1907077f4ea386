/*
 * Debounced step that hands its list to the activity's handleFuzzyFindSuccess. SearchTextWatcher
 * queues it with a null list when the keyword is blank or formats to blank.
 */
package view.listener;

import com.selvotra.mind.module.vertex.isolated.search.view.VertexIsolatedSearchActivity;

import java.util.List;

import app.rxutil.task.Step;

public class ShowSearchResultsTask extends Step<Void> {

  public final VertexIsolatedSearchActivity activity;
  public final List list;

  public ShowSearchResultsTask(VertexIsolatedSearchActivity activity, List list) {
    this.activity = activity;
    this.list = list;

  }

  @Override
  public void execute() {
    activity.handleFuzzyFindSuccess(list);
  }
}
