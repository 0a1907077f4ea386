package app.cache.disk;

import app.font.settings.FontSettingsHolder;

/**
 * Keeps the cache that receives the vertex font spec and the listener told afterwards (see
 * FontNameCallbackImpl).
 */
public class CacheOwnerCallback implements FontSettingsHolder.FontSettingsCallback {
    public final CacheManager owner;
    public final CacheManager.LoadListener listener;

    public CacheOwnerCallback(CacheManager owner, CacheManager.LoadListener listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
