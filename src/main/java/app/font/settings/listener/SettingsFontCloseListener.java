/*
 * Close-button handler for the font settings screen: a click calls finish() on the activity given
 * at construction, ending that screen.
 */
package app.font.settings.listener;

import android.view.View;

import com.selvotra.user.module.settings.font.settings.view.SettingsFontSettingsActivity;

/**
 * Description : 关闭 Activity
 */
public class SettingsFontCloseListener implements View.OnClickListener {
    public final SettingsFontSettingsActivity activity;

    public SettingsFontCloseListener(SettingsFontSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
