/*
 * Listener for CacheSingleton events on the settings screen; SettingsClearCacheListener passes it
 * to CacheSizeTask, and it keeps the SettingsActivity in a final field.
 */
package app.settings.listener;

import com.selvotra.user.module.settings.view.SettingsActivity;

import app.cache.disk.CacheSingleton;

public class SettingsDialogCallback implements CacheSingleton.CacheSingletonListener {
    public final SettingsActivity activity;

    public SettingsDialogCallback(SettingsActivity activity) {
        this.activity = activity;
    }
}
