/*
 * Runs after CacheManager saves a newer group version during sync and logs the version it was
 * created with; it changes no state.
 */
package app.group;

import android.util.Log;
import app.cache.disk.CacheManager;
import com.selvotra.utils.LogUtils;

public class VersionUpdateCallback implements CacheManager.SaveGroupVersionCallback {
    public final long updateToVersion;

    public VersionUpdateCallback(PureGroupCache cache, long updateToVersion) {
        this.updateToVersion = updateToVersion;
    }

    @Override
    public void onSuccess() {
        LogUtils.log(Log.WARN, PureGroupCache.TAG, "handleFetchFromRemoteResponse onSuccess: updateToVersion=" + updateToVersion);
    }
}
