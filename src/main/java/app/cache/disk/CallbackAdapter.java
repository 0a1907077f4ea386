/*
 * Presents a ViewModeLoadCallback as a NotificationVersionStore.SaveCallback, keeping only the
 * listener and not the CacheManager argument.
 */
package app.cache.disk;

import app.notification.store.NotificationVersionStore;

public class CallbackAdapter implements NotificationVersionStore.SaveCallback {

    public final CacheManager.ViewModeLoadCallback callback;

    public CallbackAdapter(CacheManager cacheManager, CacheManager.ViewModeLoadCallback listener) {
        this.callback = listener;
    }
}
