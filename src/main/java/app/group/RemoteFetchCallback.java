/*
 * Handles the server reply to an incremental group fetch. On a 200 response it compares the
 * server's updateToVersion with the cached group version and persists the newer one. It then
 * expunges removed groups through GroupRepository and lets SyncResultHandler store the updated
 * groups and notify the caller. Transport errors are converted into an ErrorInfo for the caller.
 */
package app.group;

import android.util.Log;
import app.cache.disk.CacheManager;
import app.net.errors.BaseCallback;
import app.util.AppUtils;
import app.vertex.sync2.GroupRepository;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;
import net.rentarex.callback.ResponseCallback;

import java.util.List;
import java.util.Objects;

public class RemoteFetchCallback extends ResponseCallback<CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<PureGroupEntity>>>> {
    public final PureGroupCache cache;
    public final String requestKey;
    public final BaseCallback callback;

    public RemoteFetchCallback(PureGroupCache cache, String requestKey, BaseCallback callback) {
        this.cache = cache;
        this.requestKey = requestKey;
        this.callback = callback;
    }

    @Override
    public void onSuccess2(CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<PureGroupEntity>>> o) {
        CommonResponse response = (CommonResponse) o;
        Objects.requireNonNull(cache);
        // Only code 200 is processed.
        if (response.code == 200) {
            long updateToVersion = ((CommonResponseIncrementalEntity) ((CommonResponseBody) response.data).entity).updateToVersion;
            Long versionFromCache = CacheManager.getInstance().loadGroupVersion();
            // Worked cases: server 12 against cache 10 saves 12 and syncs. Server 10 against cache
            // 10 skips the save but still syncs removals and updates. Server 8 against cache 10
            // only forwards the response.
            if (updateToVersion < versionFromCache) {
                // the cached version is newer than the server's, nothing to sync
                if (callback != null) {
                    callback.onSuccess2(response);
                }
            } else {
                if (updateToVersion > versionFromCache) {
                    CacheManager.getInstance().saveGroupVersion(updateToVersion, new VersionUpdateCallback(cache, updateToVersion));
                }
                List removed = ((CommonResponseIncrementalEntity) ((CommonResponseBody) response.data).entity).removed;
                // The handler keeps the whole response so it can later read the updated list and
                // pass the response to callback.
                SyncResultHandler handler = new SyncResultHandler(cache, response, callback);
                // With deletions, the handler runs from GroupExpungeCallback after the expunge.
                // Otherwise it runs directly with a null entity list, so postDeletedEvent will not
                // fire the delete event.
                if (AppUtils.CollectionUtils.isNotEmpty(removed)) {
                    // The current user's uid is passed as the owner for the delete.
                    String owner = CacheManager.getInstance().getUid();
                    GroupRepository.getInstance().deleteGroupsAsync(removed, owner, false, updateToVersion,
                            new GroupExpungeCallback(cache, handler, removed));
                } else {
                    LogUtils.log(Log.WARN, PureGroupCache.TAG, "expungePureGroupEntityList list is empty!");
                    handler.onSyncComplete(removed, null);
                }
            }
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Response errorResponse) {
        // The exception, if any, is only printed; the caller receives the HTTP code and message.
        Throwable throwable = errorResponse.getException();
        if (throwable != null) {
            throwable.printStackTrace();
        }

        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setErrorCode(errorResponse.code());
        errorInfo.setErrorMessage(errorResponse.message());

        callback.handleError(errorInfo);
    }

    @Override
    public void onFinish() {
        // Passes the request's finish signal straight to the caller's callback.
        callback.onFinish();
    }
}
