package app.cache.disk;

import app.vertex.cache.VertexUpdateMapStore;

/**
 * 顶点更新映射缓存加载回调
 */
public class VertexUpdateMapCallback implements VertexUpdateMapStore.MapCallback {
    public final DataCache cache;
    public final DataCache.VertexUpdateMapListener callback;

    /**
     * Holds the owning cache and the listener supplied by TokenPreloader for the update-map read.
     */
    public VertexUpdateMapCallback(DataCache dataCache, DataCache.VertexUpdateMapListener listener) {
        cache = dataCache;
        callback = listener;
    }
}
