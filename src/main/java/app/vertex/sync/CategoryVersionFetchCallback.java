/*
 * Handles the server reply to a category fetch of incremental vertex changes by comparing the
 * returned version with the cached version of the resolved category. A newer version is stored in
 * memory at once and written to the file cache in the background. Removed ids are then cleared
 * through ListDispatchTask and a Realm delete whose callback receives the SaveVertexTask; with no
 * removals the task is saved straight away. An older version skips all local work and hands the
 * response on unchanged, while failures and completion go to the wrapped BaseCallback.
 */
package app.vertex.sync;

import android.util.Log;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;

import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.cache.disk.ForwardingCallback;
import app.common.util.CommonUtils;
import app.net.errors.BaseCallback;
import app.rxutil.RxUtils;
import app.vertex.cache.FetchRemoteResponseListener;
import app.vertex.cache.VertexCategoryResolver;
import app.vertex.sync2.RealmVertexSync;

import net.rentarex.callback.ResponseCallback;

import java.util.List;

// callback for category fetch network request
public class CategoryVersionFetchCallback extends ResponseCallback<CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<PureVertexEntity>>>> {

    public final PureVertexRepository fetcher;
    /**
     * Raw category id; it is resolved through VertexCategoryResolver on each use, both for the
     * version lookup and for the foreign-category check.
     */
    public final String categoryId;
    public final BaseCallback callback;

    public CategoryVersionFetchCallback(PureVertexRepository fetcher, String category, BaseCallback callback) {
        this.fetcher = fetcher;
        this.categoryId = category;
        this.callback = callback;
    }

    @Override
    public void onSuccess2(CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<PureVertexEntity>>> response) {
        String tag = PureVertexRepository.TAG9;
        CommonResponse commonResponse = (CommonResponse) response;
        // Only code 200 is processed; for any other code this method calls nothing on the
        // callback.
        if (commonResponse.code == 200) {
            long updateToVersion = ((CommonResponseIncrementalEntity) ((CommonResponseBody) commonResponse.data).entity).updateToVersion;
            String category = VertexCategoryResolver.getInstance().resolveCategory(categoryId);
            Long cachedVersion = CacheManager.getInstance().getCategoryVersion(category);
            String versionLog = "handleFetchFromRemoteResponse: updateToVersion=" + updateToVersion
                    + " versionFromCache=" + cachedVersion + " categoryId=" + category;
            // A server version below the cached one leaves the caches alone and passes the
            // response on as is; equal versions go to the else branch, which skips the version
            // write but still applies removals and updates.
            if (updateToVersion < cachedVersion) {
                if (callback != null) {
                    callback.onSuccess2(commonResponse);
                }
            } else {
                if (updateToVersion > cachedVersion) {
                    CacheManager cacheManager = CacheManager.getInstance();
                    CategoryVersionUpdater updater = new CategoryVersionUpdater(fetcher, updateToVersion);
                    // The in-memory version map is set before the asynchronous file write starts,
                    // so lookups in this process see the new version while the write is still
                    // pending.
                    cacheManager.vertexVersionMap.put(category, updateToVersion);
                    VertexCategoryResolver resolver = VertexCategoryResolver.getInstance();
                    ForwardingCallback forwardingCallback = new ForwardingCallback(cacheManager, updater);
                    String versionKey = resolver.buildCacheKey("vertex_version", category);
                    // The persisted copy is keyed by the "vertex_version" prefix plus the resolved
                    // category and holds the version as a decimal string, so version 42 is stored
                    // as "42".
                    FileCache.getInstance().writeCacheAsync(versionKey, String.valueOf(updateToVersion),
                            new FetchRemoteResponseListener(resolver, forwardingCallback));
                }
                List removedIds = ((CommonResponseIncrementalEntity) ((CommonResponseBody) commonResponse.data).entity).removed;
                SaveVertexTask saveTask = new SaveVertexTask(fetcher, commonResponse, callback);
                if (CommonUtils.isNotEmpty(removedIds)) {
                    String uid = CacheManager.getInstance().getUid();
                    boolean isForeign = VertexCategoryResolver.getInstance().resolveCategory(categoryId).equals("vertex_category_foreign");
                    if (CommonUtils.isNotEmpty(removedIds)) {
                        // Removed ids go to ListDispatchTask right away, before the asynchronous
                        // Realm delete is started.
                        RxUtils.runNow(new ListDispatchTask(fetcher, null, removedIds));
                    }
                    // The save task is handed to ExpungeCallback here instead of being saved
                    // directly, so saving is left to the callback of the Realm delete.
                    RealmVertexSync.getInstance().deleteAsync(removedIds, uid, uid, isForeign, updateToVersion, false,
                            new ExpungeCallback(fetcher, removedIds, saveTask));
                } else {
                    LogUtils.log(Log.WARN, tag, "expungePureVertexEntityList list is empty!");
                    saveTask.save();
                }
            }
        }
    }

    /**
     * ResponseCallback turns a failed request into an ErrorInfo (timeouts become 408); code and
     * message reach the caller unchanged.
     */
    @Override
    public void handleError(ErrorInfo error) {
        LogUtils.log(Log.WARN, "CategoryVersionFetchCallback", "fetchFromRemote: onFailed code=" + error.getErrorCode());
        // handleError and onFinish call the callback without a null check, so a null callback is
        // only tolerated on the success path.
        callback.onFailure(error);
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
