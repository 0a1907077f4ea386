/*
 * Carries a group edge updated listener into the edge update cache load as an
 * EdgeUpdateCache.LoadListener.
 */
package app.cache.disk;

import app.share.cache.EdgeUpdateCache;

/**
 * 群组边更新状态缓存加载回调
 */
public class GroupEdgeCallback implements EdgeUpdateCache.LoadListener {
    public final CacheManager.GroupEdgeUpdatedListener callback;

    public GroupEdgeCallback(CacheManager dataCache, CacheManager.GroupEdgeUpdatedListener listener) {
        callback = listener;
    }
}
