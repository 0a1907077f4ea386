package app.notification.sync;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;

import app.cache.disk.CacheKeyBuilder;
import app.cache.disk.CacheManager;
import app.cache.disk.CallbackAdapter;
import app.cache.disk.FileCache;
import app.notification.store.NotificationVersionStore;
import app.notification.store.VersionWriteCallback;

/**
 * Helper that delivers a successful fetch response back to the listener.
 */
public class FetchSuccessTask implements NotificationRepository.FetchCallback {

    /**
     * Caller whose listener receives the response; this task reads its listener and repository
     * fields.
     */
    public final RemoteFetchCallback handler;
    public final CommonResponse response;
    /**
     * Cleared when the removals or the updates failed to store, so the version stays put.
     */
    public boolean stored = true;

    public FetchSuccessTask(RemoteFetchCallback handler, CommonResponse response) {
        this.handler = handler;
        this.response = response;
    }

    /**
     * Persists a newer version once the removals and updates are stored, then sends the stored
     * response to the listener's onSuccess.
     */
    public void run() {
        long updateToVersion = ((CommonResponseIncrementalEntity) ((CommonResponseBody) response.data).entity).updateToVersion;
        if (stored && updateToVersion > CacheManager.getInstance().getNotificationVersion()) {
            // remember the newer version and persist it
            CacheManager cacheManager = CacheManager.getInstance();
            VersionCallback versionCallback = new VersionCallback(handler.repository, updateToVersion);
            // The in-memory value is set before the asynchronous file write, so later
            // reads in this process see the new version at once.
            cacheManager.notificationVersion = updateToVersion;
            NotificationVersionStore versionStore = NotificationVersionStore.getInstance();
            CallbackAdapter adapter = new CallbackAdapter(cacheManager, versionCallback);
            String key = CacheKeyBuilder.build("notification_version");
            FileCache.getInstance().writeCacheAsync(key, String.valueOf(updateToVersion),
                    new VersionWriteCallback(versionStore, adapter));
        }
        handler.listener.onSuccess(response);
    }
}
