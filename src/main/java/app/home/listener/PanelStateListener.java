/*
 * Follows the home sliding-up panel. State changes go to HomeActivity.handlePanelState, and each
 * slide offset drives the dim layer, the overlay view and the overlay flag.
 */
package app.home.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.mind.module.home.view.HomeActivity;

public class PanelStateListener implements SlidingUpPanelLayout.PanelSlideListener {
   public final HomeActivity activity;

   public PanelStateListener(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState oldState, SlidingUpPanelLayout.PanelState newState) {
      String tag = HomeActivity.TAG;
      String tag1 = HomeActivity.TAG;
      String message = "onPanelStateChanged " + newState;
      this.activity.handlePanelState(newState);
   }

   @Override
   public void onPanelSlide(View var1, float var2) {
      String tag = HomeActivity.TAG;
      String tag1 = HomeActivity.TAG;
      HomeActivity activity = this.activity;
      // Dim alpha grows linearly with the offset up to 0.25 at offset 1. For example, offset 0.4
      // gives alpha 0.1. At exactly 0 the view is set to GONE.
      activity.dimView.setAlpha(0.25F * var2 + 0.0F);
      if (var2 == 0.0F) {
         activity.dimView.setVisibility(View.GONE);
      } else {
         activity.dimView.setVisibility(View.VISIBLE);
      }

      View mask = activity.overlayView;
      int visibility;
      // The overlay is visible and enabled only at offset exactly 0. Its visibility is written
      // only when it differs, which avoids redundant updates on each slide step.
      if (var2 == 0.0F) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.INVISIBLE;
      }

      if (mask.getVisibility() != visibility) {
         mask.setVisibility(visibility);
      }

      activity.setOverlayEnabled(var2 == 0.0F);
   }
}
