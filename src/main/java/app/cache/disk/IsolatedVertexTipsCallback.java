/*
 * Pairs a CacheManager with an isolated vertex tips listener; TokenPreloader wraps one in
 * VertexTipsCallback when the tips closed flag is not in memory.
 */
package app.cache.disk;

import app.vertex.cache.SyncListenerHolder;

/**
 * 孤立顶点提示关闭状态缓存加载回调
 */
public class IsolatedVertexTipsCallback implements SyncListenerHolder.SyncSuccessListener, CacheManager.TipsFlagListener {
    public final CacheManager cache;
    public final CacheManager.IsolatedVertexTipsListener callback;

    public IsolatedVertexTipsCallback(CacheManager dataCache, CacheManager.IsolatedVertexTipsListener listener) {
        cache = dataCache;
        callback = listener;
    }
}
