/*
 * Any click on the view this listener is attached to closes the home search by calling
 * HomeActivity.closeSearch().
 */
package app.home.listener;

import android.view.View;

import com.selvotra.mind.module.home.view.HomeActivity;

public final class ActionClickListener implements View.OnClickListener {
   public final HomeActivity activity;

   public ActionClickListener(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View var1) {
      this.activity.closeSearch();
   }
}
