package app.cache.disk;

import app.font.settings.FontSettingsHolder;

/**
 * Implements FontSettingsHolder.FontSettingsCallback by keeping a CacheManager and a
 * CacheManager.UserDisplayCallback; it declares no callback methods.
 */
public class FontSettingsAdapter implements FontSettingsHolder.FontSettingsCallback {
    public final CacheManager owner;
    public final CacheManager.UserDisplayCallback listener;

    public FontSettingsAdapter(CacheManager owner, CacheManager.UserDisplayCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
