/*
 * After the group vertex version map is saved, onSaved writes a warning log with the version held
 * by the handler, a GroupVersionUpdater, tagged for the remote fetch. Nothing is logged without a
 * handler, and the CacheManager passed in is not kept.
 */
package app.cache.disk;

import android.util.Log;
import app.vertex.cache.GroupVertexVersionStore;
import app.vertex.sync.GroupVersionFetcher;
import app.vertex.sync.GroupVersionUpdater;

import com.selvotra.utils.LogUtils;

public class VersionPutCallback implements GroupVertexVersionStore.VersionMapSaveCallback {
    public final CacheManager.TokenCallback handler;

    public VersionPutCallback(CacheManager owner, CacheManager.TokenCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onSaved() {
        if (handler != null) {
            // The handler must be a GroupVersionUpdater, or this cast throws ClassCastException.
            GroupVersionUpdater updater = (GroupVersionUpdater) this.handler;
            LogUtils.log(Log.WARN, GroupVersionFetcher.TAG,
                    new StringBuilder("handleFetchFromRemoteResponse onSuccess: updateToVersion=").append(updater.version));
        }
    }
}
