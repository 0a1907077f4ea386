/*
 * Clicking the attached view collapses the home sliding panel when it is in any state other than
 * COLLAPSED. When the panel is already collapsed the click does nothing, so repeated clicks don't
 * call collapsePanel again.
 */
package app.home.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.mind.module.home.view.HomeActivity;

public class PanelToggleClickListener implements View.OnClickListener {
   public final HomeActivity activity;

   public PanelToggleClickListener(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      String tag = HomeActivity.TAG;
      String tag1 = HomeActivity.TAG;
      HomeActivity activity = this.activity;
      if (activity.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
         activity.collapsePanel();
      }
   }
}
