/*
 * Close handler for the settings screen; a click calls finish() on the SettingsActivity held since
 * construction.
 */
package app.settings.listener;

import android.view.View;

import com.selvotra.user.module.settings.view.SettingsActivity;

public class SettingsCloseListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsCloseListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
