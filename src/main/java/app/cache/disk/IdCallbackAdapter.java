/*
 * Stores a CacheManager and a RefreshDateListener under the AuthManager.TokenListener type;
 * construction only keeps both references.
 */
package app.cache.disk;

import app.user.session.AuthManager;

public class IdCallbackAdapter implements AuthManager.TokenListener {

    public final CacheManager cacheManager;

    public final CacheManager.RefreshDateListener listener;

    public IdCallbackAdapter(CacheManager cacheManager, CacheManager.RefreshDateListener listener) {
        this.cacheManager = cacheManager;
        this.listener = listener;
    }
}
