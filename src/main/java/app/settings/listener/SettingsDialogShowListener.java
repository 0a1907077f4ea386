/*
 * Opens the logout dialog: a click calls show() only if logoutDialog exists and is not already
 * showing, so repeated clicks do not show it twice.
 */
package app.settings.listener;

import android.view.View;

import com.selvotra.user.module.settings.view.SettingsActivity;

public class SettingsDialogShowListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsDialogShowListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.logoutDialog != null && !activity.logoutDialog.isShowing()) {
            activity.logoutDialog.show();
        }
    }
}
