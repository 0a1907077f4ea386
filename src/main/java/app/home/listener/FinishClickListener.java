/*
 * Any click on the attached view ends the home activity by calling finish() on it.
 */
package app.home.listener;

import android.view.View;

import com.selvotra.mind.module.home.view.HomeActivity;

public class FinishClickListener implements View.OnClickListener {
   public final HomeActivity activity;

   public FinishClickListener(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.finish();
   }
}
