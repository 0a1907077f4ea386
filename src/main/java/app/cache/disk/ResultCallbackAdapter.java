package app.cache.disk;

import app.font.settings.FontSettingsHolder;

/**
 * Keeps only the listener; the CacheManager argument is not stored.
 */
public class ResultCallbackAdapter implements FontSettingsHolder.FontSettingsListener {

    public final CacheManager.ResultCallback callback;

    public ResultCallbackAdapter(CacheManager cacheManager, CacheManager.ResultCallback listener) {
        this.callback = listener;
    }
}
