package app.cache.disk;

import app.cache.callback.UnreadRefresher;

/**
 * Only keeps the owner and listener passed to the constructor.
 */
public class UnreadRefreshAdapter implements UnreadRefresher.RefreshListener {
    public final CacheManager owner;
    public final CacheManager.WebSearchCallback listener;

    public UnreadRefreshAdapter(CacheManager owner, CacheManager.WebSearchCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
