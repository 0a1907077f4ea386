/*
 * Click handler that closes the clear-cache dialog; like the logout dialog handlers, it checks for
 * null and isShowing() first, so a click on an absent or closed dialog has no effect.
 */
package app.settings.listener;

import android.view.View;

import com.selvotra.user.module.settings.view.SettingsActivity;

public class SettingsProgressDismissListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsProgressDismissListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.clearCacheDialog != null && activity.clearCacheDialog.isShowing()) {
            activity.clearCacheDialog.dismiss();
        }
    }
}
