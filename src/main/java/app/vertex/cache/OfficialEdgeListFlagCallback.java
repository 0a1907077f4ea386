/*
 * Load callback for the stored official-edge-list flag. It parses the loaded string with
 * BooleanUtils.parseSafely and writes the resulting boolean into officialEdgeListLoaded on the
 * owner of the listener. The first constructor argument is not kept.
 */
package app.vertex.cache;

import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.cache.disk.OwnedCallback;
import app.cache.disk.VertexFontSpecCallback;
import app.util2.BooleanUtils;

public class OfficialEdgeListFlagCallback implements FileCache.LoadCallback {
    public final ExportListenerHolder.ExportSuccessListener listener;

    public OfficialEdgeListFlagCallback(ExportListenerHolder exportListenerHolder, ExportListenerHolder.ExportSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoaded(String value) {
        if (listener != null) {
            boolean flag = BooleanUtils.parseSafely(value);
            // The listener must be a VertexFontSpecCallback, or this cast throws
            // ClassCastException; a null listener makes the whole load a no-op.
            VertexFontSpecCallback callback = (VertexFontSpecCallback) listener;
            callback.owner.officialEdgeListLoaded = flag;
            CacheManager.FontSpecFlagListener flagListener = callback.listener;
            if (flagListener != null) {
                OwnedCallback ownedCallback = (OwnedCallback) flagListener;
            }
        }
    }
}
