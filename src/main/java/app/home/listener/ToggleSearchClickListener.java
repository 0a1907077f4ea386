/*
 * Toggles the home search bar on click. When the bar is visible, it marks the search panel closed,
 * restores lastSearchState, hides the panel, refreshes the search UI and hides the bar, in that
 * order. Otherwise it calls openSearch.
 */
package app.home.listener;

import android.view.View;

import com.selvotra.mind.module.home.view.HomeActivity;
import com.selvotra.utils.ViewHelper;

public class ToggleSearchClickListener implements View.OnClickListener {
   public final HomeActivity activity;

   public ToggleSearchClickListener(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      HomeActivity activity = this.activity;
      if (activity.searchBarView.getVisibility() == View.VISIBLE) {
         activity.searchPanelOpen = false;
         activity.applyState(activity.lastSearchState);
         activity.hideSearchPanel();
         activity.refreshSearchUi();
         ViewHelper.setVisible(activity.searchBarView, false);
      } else {
         activity.openSearch();
      }
   }
}
