/*
 * Handles the two buttons of the activity's confirm dialog. Confirming reloads the home data and
 * then dismisses the dialog, while cancelling only dismisses it.
 */
package app.home.listener;

import com.selvotra.mind.module.home.view.HomeActivity;

import app.ui.confirmdialog.ConfirmDialog;

public class HomeDialogCallback implements ConfirmDialog.ConfirmCallback {
  public final HomeActivity activity;

  public HomeDialogCallback(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    HomeActivity activity = this.activity;
    activity.loadHomeData(null, null, true, true);
    ConfirmDialog dialog = this.activity.mConfirmDialog;
    // mConfirmDialog may be null, so dismissal is skipped instead of throwing.
    if (dialog != null) {
      dialog.dismissDialog();
    }
  }

  @Override
  public void onCanceled() {
    ConfirmDialog dialog = this.activity.mConfirmDialog;
    if (dialog != null) {
      dialog.dismissDialog();
    }
  }
}
