package app.cache.disk;

import app.vertex.cache.ExportListenerHolder;

/**
 * Keeps the cache that receives the official edge list flag and the listener told afterwards
 * (see OfficialEdgeListFlagCallback).
 */
public class VertexFontSpecCallback implements ExportListenerHolder.ExportSuccessListener {
    public final CacheManager owner;
    public final CacheManager.FontSpecFlagListener listener;

    public VertexFontSpecCallback(CacheManager owner, CacheManager.FontSpecFlagListener listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
