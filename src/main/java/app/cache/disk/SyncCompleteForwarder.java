/*
 * Adapts a CacheManager.SyncStatusListener to SyncListenerHolder.SyncCompleteListener; it keeps
 * the listener, and the CacheManager argument is not stored.
 */
package app.cache.disk;

import app.vertex.cache.SyncListenerHolder;

/**
 * 接口转发器：同步完成回调
 */
public class SyncCompleteForwarder implements SyncListenerHolder.SyncCompleteListener {
    public final CacheManager.SyncStatusListener callback;

    public SyncCompleteForwarder(CacheManager dataCache, CacheManager.SyncStatusListener listener) {
        callback = listener;
    }
}
