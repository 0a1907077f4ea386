/*
 * Declares a path callback for the home screen. The activity passed in is not kept.
 */
package app.home.listener;

import com.selvotra.mind.module.home.view.HomeActivity;

import app.vertex.cache.PathFinder;

public class HomeSelectionCallback implements PathFinder.PathCallback {
  public HomeSelectionCallback(HomeActivity homeActivity) {
  }
}
