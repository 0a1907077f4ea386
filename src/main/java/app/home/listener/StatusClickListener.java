/*
 * Clicking the attached view toggles the soft keyboard for the home activity through
 * KeyboardUtils.toggleKeyboard, regardless of which view was clicked.
 */
package app.home.listener;

import android.view.View;

import com.selvotra.mind.module.home.view.HomeActivity;

import app.util2.KeyboardUtils;

public class StatusClickListener implements View.OnClickListener {
   public final HomeActivity activity;

   public StatusClickListener(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      HomeActivity activity = this.activity;
      KeyboardUtils.toggleKeyboard(activity);
   }
}
