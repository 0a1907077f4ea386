package app.cache.disk;

import app.user.session.SessionState;

/**
 * 通知设置缓存加载回调
 */
public class NotificationSettingsCallback implements SessionState.Listener {
    public final DataCache cache;
    public final DataCache.NotificationSettingsListener callback;

    /**
     * Holds the owning cache and the listener supplied by TokenPreloader for the settings read.
     */
    public NotificationSettingsCallback(DataCache dataCache, DataCache.NotificationSettingsListener listener) {
        cache = dataCache;
        callback = listener;
    }
}
