package app.vertex.cache;

import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.cache.disk.ForwardingCallback2;
import app.vertex.isolated.display.listener.TipsClosedCallback;

import com.selvotra.mind.module.vertex.isolated.display.view.VertexIsolatedDisplayActivity;

/**
 * Success callback whose work is casts only; the first constructor argument is not kept.
 */
public class IsolatedDisplayCallback implements FileCache.SuccessCallback {
    public final SyncListenerHolder.SyncCompleteListener listener;

    public IsolatedDisplayCallback(SyncListenerHolder factoryGet, SyncListenerHolder.SyncCompleteListener listenerWrap) {
        this.listener = listenerWrap;
    }

    @Override
    public void onSuccess() {
        if (listener != null) {
            // listener must be a ForwardingCallback2 and its inner listener a TipsClosedCallback,
            // or the casts throw ClassCastException.
            CacheManager.IsolatedDisplaySyncListener syncListener = ((ForwardingCallback2) listener).listener;
            if (syncListener != null) {
                TipsClosedCallback tipsClosedCallback = (TipsClosedCallback) syncListener;
                String tag = VertexIsolatedDisplayActivity.TAG;
                String tag2 = VertexIsolatedDisplayActivity.TAG;
            }
        }
    }
}
