package app.group;

import app.cache.disk.CacheManager;
import com.selvotra.utils.LogUtils;

/**
 * Only logs the saved version. The outcome goes nowhere else.
 */
public class VersionUpdateCallback implements CacheManager.SaveGroupVersionCallback {
    public final long updateToVersion;

    public VersionUpdateCallback(PureGroupCache cache, long updateToVersion) {
        this.updateToVersion = updateToVersion;
    }

    @Override
    public void onSuccess() {
        LogUtils.log(5, PureGroupCache.TAG, "handleFetchFromRemoteResponse onSuccess: updateToVersion=" + updateToVersion);
    }
}
