/*
 * Forwards a click to the activity's showDialog and keeps only the activity reference. The clicked
 * view itself is not used.
 */
package app.home.listener;

import android.view.View;

import com.selvotra.mind.module.home.view.HomeActivity;

public class ShowDialogClickListener implements View.OnClickListener {
  public final HomeActivity activity;

  public ShowDialogClickListener(HomeActivity homeActivity) {
    this.activity = homeActivity;
  }

  @Override
  public void onClick(View v) {
    HomeActivity activity = this.activity;
    activity.showDialog();
  }
}
