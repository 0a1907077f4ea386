package app.cache.disk;

import app.group.cache.GroupCacheHolder;

/**
 * Only keeps the owner and listener passed to the constructor.
 */
public class ResultCallbackAdapter implements GroupCacheHolder.ResultCallback {
    public final CacheManager owner;
    public final CacheManager.IdListCallback listener;

    public ResultCallbackAdapter(CacheManager owner, CacheManager.IdListCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
