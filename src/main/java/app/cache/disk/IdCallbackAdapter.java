package app.cache.disk;

import app.user.session.AuthManager;

/**
 * Stores both the CacheManager and the listener passed to the constructor.
 */
public class IdCallbackAdapter implements AuthManager.TokenListener {

    public final CacheManager cacheManager;

    public final CacheManager.GroupCallback listener;

    public IdCallbackAdapter(CacheManager cacheManager, CacheManager.GroupCallback listener) {
        this.cacheManager = cacheManager;
        this.listener = listener;
    }
}
