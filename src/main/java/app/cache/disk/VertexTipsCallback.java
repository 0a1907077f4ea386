package app.cache.disk;

import app.vertex.cache.SyncListenerHolder;

/**
 * Keeps the cache that receives the isolated vertex tips flag and the listener told afterwards
 * (see TipsClosedFlagCallback).
 */
public class VertexTipsCallback implements SyncListenerHolder.SyncSuccessListener {
    public final CacheManager owner;
    public final CacheManager.TipsFlagListener listener;

    public VertexTipsCallback(CacheManager owner, CacheManager.TipsFlagListener listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
