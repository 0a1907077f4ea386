/*
 * Turns the version string loaded from the file cache into a numeric update time and forwards it
 * to the stored time callback.
 */
package app.vertex.follow.cache;

import app.cache.disk.FetchHolder;
import app.cache.disk.FileCache;
import app.util2.NumberUtils;

public class FetchRemoteTimeListener implements FileCache.LoadCallback {
    public final FollowFetchCallbacks.TimeCallback callback;

    public FetchRemoteTimeListener(FollowFetchCallbacks dataFetcher, FollowFetchCallbacks.TimeCallback onFetchFollowVersionCompleteListener) {
        this.callback = onFetchFollowVersionCompleteListener;
    }

    @Override
    public void onLoaded(String version) {
        long versionUpdateTime = NumberUtils.parseLongOrZero(version);

        // A null callback drops the parsed value; a non-null one must be a FetchHolder or the cast
        // throws.
        if (callback != null) {
            ((FetchHolder) callback).onLoaded(versionUpdateTime);
        }
    }


}
