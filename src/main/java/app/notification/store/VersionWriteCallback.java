package app.notification.store;

import app.cache.disk.FileCache;

/**
 * Finishes a notification version write; the adapter it holds needs nothing back.
 */
public class VersionWriteCallback implements FileCache.SuccessCallback {

    public final NotificationVersionStore.SaveCallback callback;

    public VersionWriteCallback(NotificationVersionStore store, NotificationVersionStore.SaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
    }
}
