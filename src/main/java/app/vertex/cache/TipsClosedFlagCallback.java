/*
 * Load callback for the stored isolated-vertex tips-closed flag. It parses the loaded string with
 * BooleanUtils.parseSafely and writes the resulting boolean into mIsolatedVertexDisplayTipsClosed
 * on the listener's owner. The first constructor argument is not kept.
 */
package app.vertex.cache;

import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.cache.disk.IsolatedVertexTipsCallback;
import app.cache.disk.VertexTipsCallback;
import app.util2.BooleanUtils;

public class TipsClosedFlagCallback implements FileCache.LoadCallback {
    public final SyncListenerHolder.SyncSuccessListener listener;

    public TipsClosedFlagCallback(SyncListenerHolder syncListenerHolder, SyncListenerHolder.SyncSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoaded(String value) {
        if (listener != null) {
            boolean flag = BooleanUtils.parseSafely(value);
            // The listener must be a VertexTipsCallback, or this cast throws ClassCastException; a
            // null listener makes the load a no-op.
            VertexTipsCallback callback = (VertexTipsCallback) listener;
            callback.owner.mIsolatedVertexDisplayTipsClosed = flag;
            CacheManager.TipsFlagListener flagListener = callback.listener;
            if (flagListener != null) {
                IsolatedVertexTipsCallback tipsCallback = (IsolatedVertexTipsCallback) flagListener;
            }
        }
    }
}
