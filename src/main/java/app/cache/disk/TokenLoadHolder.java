package app.cache.disk;

import app.user.session.AccountManager;

/**
 * Keeps the cache that receives the loaded token and the listener told afterwards (see
 * TokenCallback).
 */
public class TokenLoadHolder implements AccountManager.Listener {
    public final CacheManager owner;
    public final CacheManager.TokenListener listener;

    public TokenLoadHolder(CacheManager owner, CacheManager.TokenListener listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
