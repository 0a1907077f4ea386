package app.cache.disk;

import app.user.session.SessionState;

/**
 * Keeps the cache that receives the notification settings and the listener told afterwards (see
 * app.user.session.NotificationSettingsCallback).
 */
public class ConfigCallbackAdapter implements SessionState.Listener {
    public final CacheManager owner;
    public final CacheManager.NotificationSettingsListener listener;

    public ConfigCallbackAdapter(CacheManager owner, CacheManager.NotificationSettingsListener listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
