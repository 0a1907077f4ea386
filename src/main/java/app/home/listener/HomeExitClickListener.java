/*
 * On click, runs the activity's exit handling and then toggles the soft keyboard, so the keyboard
 * change follows whatever handleExit did.
 */
package app.home.listener;

import android.view.View;

import com.selvotra.mind.module.home.view.HomeActivity;

import app.util2.KeyboardUtils;

public final class HomeExitClickListener implements View.OnClickListener {

  public final HomeActivity activity;

  public HomeExitClickListener(HomeActivity activity2) {
    this.activity = activity2;
  }

  @Override
  public final void onClick(View view) {
    HomeActivity activity2 = this.activity;
    activity2.handleExit();
    KeyboardUtils.toggleKeyboard(activity2);
  }
}
