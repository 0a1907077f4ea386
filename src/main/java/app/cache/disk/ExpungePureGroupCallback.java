/*
 * After the group vertex version map is saved, onSaved writes a debug log naming the group id
 * carried by the handler, a PureGroupCache removal request. Nothing is logged without a handler,
 * and the CacheManager passed in is not kept.
 */
package app.cache.disk;

import android.util.Log;
import app.group.cache.PureGroupCache;
import app.vertex.cache.GroupVertexVersionStore;

import com.selvotra.utils.LogUtils;

public class ExpungePureGroupCallback implements GroupVertexVersionStore.VersionMapSaveCallback {
    public final CacheManager.VertexCallback handler;

    public ExpungePureGroupCallback(CacheManager owner, CacheManager.VertexCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onSaved() {
        if (handler != null) {
            // The handler must be a PureGroupCache.VersionRemoveCallback, or this cast throws
            // ClassCastException.
            final PureGroupCache.VersionRemoveCallback callback = (PureGroupCache.VersionRemoveCallback) this.handler;
            LogUtils.log(Log.DEBUG, PureGroupCache.TAG,
                    "expungePureGroupMap: removeGroupVertexVersionFromCacheAsync id=" + callback.groupId);
        }
    }
}
