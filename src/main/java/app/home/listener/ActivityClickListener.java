/*
 * Any click on the attached view closes the home search through HomeActivity.closeSearch(),
 * whichever view was clicked.
 */
package app.home.listener;

import android.view.View;

import com.selvotra.mind.module.home.view.HomeActivity;

public final class ActivityClickListener implements View.OnClickListener {
   public final HomeActivity activity;

   public ActivityClickListener(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      this.activity.closeSearch();
   }
}
