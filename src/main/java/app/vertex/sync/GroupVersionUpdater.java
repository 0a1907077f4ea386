/*
 * Token callback handed to the cache manager when a group's vertex version is forwarded; it keeps
 * only the version, not the fetcher.
 */
package app.vertex.sync;

import app.cache.disk.CacheManager;

// token callback for groupVertexVersionMap
public class GroupVersionUpdater implements CacheManager.TokenCallback {
    public final long version;

    public GroupVersionUpdater(GroupVersionFetcher fetcher, long version) {
        this.version = version;
    }
}
