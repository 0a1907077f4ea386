/*
 * Closes the home activity's drawer on click, which is the same action BottomSheetClickListener
 * performs, and keeps only the activity reference.
 */
package app.home.listener;

import android.view.View;

import com.selvotra.mind.module.home.view.HomeActivity;

public class CloseDrawerClickListener implements View.OnClickListener {
  public final HomeActivity activity;

  public CloseDrawerClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    HomeActivity drawerActivity = this.activity;
    drawerActivity.closeDrawer();
  }
}
