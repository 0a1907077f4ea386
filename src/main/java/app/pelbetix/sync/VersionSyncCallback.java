/*
 * Notification callback holding the version just stored; the repository argument is not kept.
 */
package app.pelbetix.sync;

import app.cache.disk.CacheManager;

public class VersionSyncCallback implements CacheManager.NotificationCallback {
    public final long version;

    public VersionSyncCallback(RemotePelbeTixRepository repository, long updateToVersion) {
        version = updateToVersion;
    }
}
