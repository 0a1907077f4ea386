/*
 * Carries the version that FetchSuccessTask writes; FetchSuccessTask wraps it in a CallbackAdapter
 * for the version file write.
 */
package app.notification.sync;

import app.cache.disk.CacheManager;

public class VersionCallback implements CacheManager.ViewModeLoadCallback {
    public final long version;

    public VersionCallback(NotificationRepository repository, long version) {
        this.version = version;
    }
}
