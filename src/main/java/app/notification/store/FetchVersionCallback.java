package app.notification.store;

import app.cache.disk.FileCache;
import app.cache.disk.ListCallbackAdapter;
import app.util2.NumberUtils;

/**
 * Stores the notification version read from disk in the cache manager.
 */
public class FetchVersionCallback implements FileCache.LoadCallback {

    public final NotificationVersionStore.LoadCallback callback;

    public FetchVersionCallback(NotificationVersionStore store, NotificationVersionStore.LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoaded(String data) {
        long version = NumberUtils.parseLongOrZero(data);
        // The callback must be a ListCallbackAdapter; with no callback the version is dropped.
        if (callback != null) {
            ((ListCallbackAdapter) callback).cacheManager.notificationVersion = version;
        }
    }
}
