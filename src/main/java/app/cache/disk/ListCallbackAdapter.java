/*
 * Stores a CacheManager and a VertexVersionCallback under the
 * NotificationVersionStore.LoadCallback type; its constructor just keeps the two references passed
 * to it.
 */
package app.cache.disk;

import app.notification.store.NotificationVersionStore;

public class ListCallbackAdapter implements NotificationVersionStore.LoadCallback {

    public final CacheManager cacheManager;

    public final CacheManager.VertexVersionCallback listener;

    public ListCallbackAdapter(CacheManager cacheManager, CacheManager.VertexVersionCallback listener) {
        this.cacheManager = cacheManager;
        this.listener = listener;
    }
}
