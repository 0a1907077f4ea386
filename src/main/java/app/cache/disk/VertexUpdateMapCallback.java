/*
 * Receives the vertex update map read from disk and stores it in CacheManager.vertexUpdateMap;
 * TokenPreloader starts that read only when the field is null at launch.
 */
package app.cache.disk;

import app.vertex.cache.VertexUpdateMapStore;

import java.util.Map;

/**
 * 顶点更新映射缓存加载回调
 */
public class VertexUpdateMapCallback implements VertexUpdateMapStore.MapCallback {
    public final CacheManager cache;
    public final CacheManager.VertexUpdateMapListener callback;

    public VertexUpdateMapCallback(CacheManager dataCache, CacheManager.VertexUpdateMapListener listener) {
        cache = dataCache;
        callback = listener;
    }

    /**
     * Keeps the map read from disk in the cache.
     */
    @Override
    public void onMapLoaded(Map<String, Long> versionMap) {
        // The field is replaced outright, so a later launch check finds it non-null and skips the
        // disk read.
        cache.vertexUpdateMap = versionMap;
    }
}
