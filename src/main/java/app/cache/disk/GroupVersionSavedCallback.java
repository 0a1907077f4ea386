package app.cache.disk;

import app.group.cache.GroupCacheHolder;

/**
 * Keeps the listener of a group version write; SuccessCallbackAdapter calls it once the write is
 * done.
 */
public class GroupVersionSavedCallback implements GroupCacheHolder.SuccessCallback {
    public final CacheManager.SaveGroupVersionCallback callback;

    public GroupVersionSavedCallback(CacheManager owner, CacheManager.SaveGroupVersionCallback callback) {
        this.callback = callback;
    }
}
