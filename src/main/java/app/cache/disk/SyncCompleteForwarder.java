package app.cache.disk;

import app.vertex.cache.SyncListenerHolder;

/**
 * 接口转发器：同步完成回调
 */
public class SyncCompleteForwarder implements SyncListenerHolder.SyncCompleteListener {
    public final DataCache.SyncStatusListener callback;

    /**
     * The cache argument is accepted but not stored. Only the listener is kept.
     */
    public SyncCompleteForwarder(DataCache dataCache, DataCache.SyncStatusListener listener) {
        callback = listener;
    }
}
