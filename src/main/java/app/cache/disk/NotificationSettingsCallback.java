/*
 * Pairs a CacheManager with a notification settings listener as a SessionState.Listener, so
 * session events can reach the cache and listener together.
 */
package app.cache.disk;

import app.user.session.SessionState;

/**
 * 通知设置缓存加载回调
 */
public class NotificationSettingsCallback implements SessionState.Listener {
    public final CacheManager cache;
    public final CacheManager.NotificationSettingsListener callback;

    public NotificationSettingsCallback(CacheManager dataCache, CacheManager.NotificationSettingsListener listener) {
        cache = dataCache;
        callback = listener;
    }
}
