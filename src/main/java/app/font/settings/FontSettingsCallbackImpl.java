/*
 * Handles a FileCache success signal by following the FontSettingsListener given at construction
 * to the inner callback of a ResultCallbackAdapter, typed as SettingsFontCallback.
 */
package app.font.settings;


import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.cache.disk.ResultCallbackAdapter;
import app.font.settings.listener.SettingsFontCallback;

public class FontSettingsCallbackImpl implements FileCache.SuccessCallback {

    public final FontSettingsHolder.FontSettingsListener listener;

    public FontSettingsCallbackImpl(FontSettingsHolder fontSettingsHolder, FontSettingsHolder.FontSettingsListener fontSettingsListener) {
        this.listener = fontSettingsListener;
    }

    @Override
    public void onSuccess() {
        FontSettingsHolder.FontSettingsListener currentListener = listener;
        // A null listener, or an adapter whose callback is null, ends the method with no work. A
        // listener of another class makes the cast throw ClassCastException.
        if (currentListener != null) {
            CacheManager.ResultCallback settingsCallback = ((ResultCallbackAdapter) currentListener).callback;
            if (settingsCallback != null) {
                SettingsFontCallback callback = (SettingsFontCallback) settingsCallback;
            }
        }
    }
}
