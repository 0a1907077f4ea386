/*
 * Implements CacheManager.ResultCallback for the font settings screen, created from a
 * SettingsFontSettingsActivity passed to its constructor.
 */
package app.font.settings.listener;

import com.selvotra.user.module.settings.font.settings.view.SettingsFontSettingsActivity;

import app.cache.disk.CacheManager;

public class SettingsFontCallback implements CacheManager.ResultCallback {

    public SettingsFontCallback(SettingsFontSettingsActivity activity) {
    }
}
