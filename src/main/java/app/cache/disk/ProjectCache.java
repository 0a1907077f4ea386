/*
 * Implements UnreadRefresher.Callback and keeps only the ValidDisplayCallback; the CacheManager
 * passed in is dropped.
 */
package app.cache.disk;

import app.cache.callback.UnreadRefresher;

public class ProjectCache implements UnreadRefresher.Callback {
    public final CacheManager.ValidDisplayCallback listener;

    public ProjectCache(CacheManager owner, CacheManager.ValidDisplayCallback listener) {
        this.listener = listener;
    }
}
