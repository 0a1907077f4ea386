package app.vertex.cache;

import app.cache.disk.FileCache;

/**
 * Success callback of the isolated-display tips flag write. The write needs no follow-up, so
 * onSuccess does nothing; the first constructor argument is not kept.
 */
public class IsolatedDisplayCallback implements FileCache.SuccessCallback {
    public final SyncListenerHolder.SyncCompleteListener listener;

    public IsolatedDisplayCallback(SyncListenerHolder factoryGet, SyncListenerHolder.SyncCompleteListener listenerWrap) {
        this.listener = listenerWrap;
    }

    @Override
    public void onSuccess() {
        // Nothing to do once the flag is stored.
    }
}
