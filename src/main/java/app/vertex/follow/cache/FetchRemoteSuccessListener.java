/*
 * Turns a file-cache success notice into a log line. When the cache reports success, onSuccess
 * goes from the stored follow-fetch callback to that callback's notification listener and logs the
 * version that sync is updating to. Nothing is delivered back to the callback; the warning-level
 * log entry is the only effect.
 */
package app.vertex.follow.cache;

import android.util.Log;
import app.cache.disk.CacheManager;
import app.cache.disk.CategoryVertexFetcher;
import app.cache.disk.FileCache;
import app.pelbetix.sync.RemotePelbeTixRepository;
import app.pelbetix.sync.VersionSyncCallback;

import com.selvotra.utils.LogUtils;

public class FetchRemoteSuccessListener implements FileCache.SuccessCallback {

    public final FollowFetchCallbacks.SuccessCallback callback;

    public FetchRemoteSuccessListener(FollowFetchCallbacks dataFetcher, FollowFetchCallbacks.SuccessCallback onFetchFollowRemoteCompleteListener) {
        this.callback = onFetchFollowRemoteCompleteListener;
    }

    @Override
    public void onSuccess() {
        if (callback != null) {
            // The callback must be a CategoryVertexFetcher, and a non-null listener must be a
            // VersionSyncCallback, or these casts throw ClassCastException.
            CacheManager.NotificationCallback listener = ((CategoryVertexFetcher) callback).listener;
            if (listener != null) {
                VersionSyncCallback versionSyncCallback = (VersionSyncCallback) listener;
                LogUtils.log(Log.WARN, RemotePelbeTixRepository.TAG, new StringBuilder("handleFetchFromRemoteResponse onSuccess: updateToVersion=").append(versionSyncCallback.version));
            }
        }
    }
}
