/*
 * Closes the home activity's drawer when the attached view is clicked, and keeps only the activity
 * reference, with no other state.
 */
package app.home.listener;

import android.view.View;

import com.selvotra.mind.module.home.view.HomeActivity;

public class BottomSheetClickListener implements View.OnClickListener {
  public final HomeActivity activity;
  public BottomSheetClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    HomeActivity activity = this.activity;
    activity.closeDrawer();
  }
}
