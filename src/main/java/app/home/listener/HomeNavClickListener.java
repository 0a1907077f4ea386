/*
 * Forwards a click on the attached view to the activity's handleNavClick, and keeps only the
 * activity reference, with no other state.
 */
package app.home.listener;

import android.view.View;

import com.selvotra.mind.module.home.view.HomeActivity;

public class HomeNavClickListener implements View.OnClickListener {
  public final HomeActivity activity;

  public HomeNavClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    HomeActivity activity = this.activity;
    activity.handleNavClick();
  }
}
