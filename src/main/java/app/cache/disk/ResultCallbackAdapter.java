package app.cache.disk;

import app.font.settings.FontSettingsHolder;
import app.group.cache.GroupCacheHolder;

/**
 * Keeps only the listener; the CacheManager argument is not stored.
 * The second constructor only keeps the owner and listener passed to it.
 */
public class ResultCallbackAdapter implements FontSettingsHolder.FontSettingsListener, GroupCacheHolder.ResultCallback {

    public final CacheManager.ResultCallback callback;
    public final CacheManager owner;
    public final CacheManager.IdListCallback listener;

    public ResultCallbackAdapter(CacheManager cacheManager, CacheManager.ResultCallback listener) {
        this.callback = listener;
        this.owner = null;
        this.listener = null;
    }

    public ResultCallbackAdapter(CacheManager owner, CacheManager.IdListCallback listener) {
        this.callback = null;
        this.owner = owner;
        this.listener = listener;
    }
}
