/*
 * Keeps locally stored notifications in step with the server by fetching incremental changes and
 * applying them. A remote fetch builds request params and a cache key through the DataFetcher base
 * and calls NotificationService. On a 200 response it compares the server's updateToVersion with
 * the version held by CacheManager. When the server is ahead, it first deletes the removed ids for
 * the current uid, then inserts or updates the changed entities, and saves the new version only if
 * both steps succeed. The caller's DataFetchCallback.onSuccess receives the response once this
 * chain reports back, whatever its outcome.
 */
package com.selvotra.data.center.notification.fetcher;

import android.util.Log;

import com.annimon.stream.Stream;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import app.cache.disk.CacheManager;
import com.selvotra.data.center.callback.DataFetchCallback;
import com.selvotra.data.center.database.realm.manager.NotificationRealmManager;
import com.selvotra.data.center.fetcher.DataFetcher;
import com.selvotra.data.center.notification.model.NotificationServiceModel;
import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.notification.model.entity.RealmNotificationEntity;
import com.selvotra.data.center.notification.model.request.IncrementalGetNotificationListRequestBody;
import com.selvotra.data.center.notification.model.response.GetNotificationListResponseEntity;
import com.selvotra.data.center.notification.utils.NotificationEntityHelper;
import com.selvotra.network.operation.helper.callback.HttpCallback;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IncrementalNotificationListDataFetcher
        extends DataFetcher<CommonResponse<CommonResponseBody<GetNotificationListResponseEntity<NotificationEntity>>>> {
    private static final String TAG = IncrementalNotificationListDataFetcher.class.getSimpleName();
    /**
     * volatile makes sure a thread that sees a non-null sInstance also sees a fully constructed
     * object, which the double-checked locking in getInstance relies on.
     */
    private static volatile IncrementalNotificationListDataFetcher sInstance = null;

    /**
     * The outer check skips locking once the instance exists; the inner check under the class lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static IncrementalNotificationListDataFetcher getInstance() {
        if (sInstance == null) {
            synchronized (IncrementalNotificationListDataFetcher.class){
                if (sInstance == null){
                    sInstance = new IncrementalNotificationListDataFetcher();
                }
            }
        }
        return sInstance;
    }

    /**
     * Protected so subclasses can extend the fetcher; callers in this code obtain the shared
     * object through getInstance.
     */
    protected IncrementalNotificationListDataFetcher() {
        super();
    }

    @Override
    protected String generateQueryCondition(Object object) {
        StringBuilder stringBuilder = new StringBuilder();
        if (object != null && object instanceof IncrementalGetNotificationListRequestBody){
            IncrementalGetNotificationListRequestBody requestBody = (IncrementalGetNotificationListRequestBody) object;
            // 提取version
            if (requestBody.version >= 0){
                // Joins clauses with " and " when the builder already holds one, so further
                // conditions can be appended in the same form.
                if (stringBuilder.length() > 0){
                    stringBuilder.append(" and ");
                }
                stringBuilder.append(String.format("version = '%s'", requestBody.version));
            }
        }
        // Null rather than an empty string tells callers that no condition applies.
        return stringBuilder.length() > 0 ? stringBuilder.toString() : null;
    }

    /**
     * Fetch data from local storage
     */
    @Override
    public void fetchFromLocal(String rawUrl, String method, boolean isRestOperation,
                               Object requestBodyObject, boolean checkCache, DataFetchCallback<CommonResponse<CommonResponseBody<GetNotificationListResponseEntity<NotificationEntity>>>> callback) {
        Map<String, Object> requestParams =
                generateRequestParams(method, isRestOperation, requestBodyObject, true);
        generateCacheKey(rawUrl, requestParams);
        String queryCondition = generateQueryCondition(requestBodyObject);
        LogUtils.wTag(TAG, "fetchFromLocal: queryCondition=[ " + queryCondition + " ]");

        if (requestBodyObject != null && requestBodyObject instanceof IncrementalGetNotificationListRequestBody){
            IncrementalGetNotificationListRequestBody requestBody = (IncrementalGetNotificationListRequestBody) requestBodyObject;
        }
    }

    /**
     * Fetch data from remote server
     */
    @Override
    public void fetchFromRemote(String rawUrl, String method, boolean isRestOperation, Object requestBodyObject, DataFetchCallback<CommonResponse<CommonResponseBody<GetNotificationListResponseEntity<NotificationEntity>>>> callback) {

        // The last argument is false here and true in fetchFromLocal; the same params map is sent
        // to the server and also feeds the cache key.
        Map<String, Object> requestParams =
                generateRequestParams(method, isRestOperation, requestBodyObject, false);
        String cacheKey = generateCacheKey(rawUrl, requestParams);
        String queryCondition = generateQueryCondition(requestBodyObject);
        LogUtils.wTag(TAG, "fetchFromRemote: queryCondition=[ " + queryCondition + " ]");

        // Hands the derived cache key and condition on to the private overload, which performs the
        // network call.
        fetchFromRemote(rawUrl, cacheKey, queryCondition, requestBodyObject, requestParams, callback);
    }

    private void fetchFromRemote(String rawUrl, String cacheKey, String queryCondition,
                                 final Object requestBodyObject, final Map<String, Object> params,
                                 final DataFetchCallback<CommonResponse<CommonResponseBody<GetNotificationListResponseEntity<NotificationEntity>>>> callback) {

        // The HttpCallback bridges the network result to the DataFetchCallback: success runs the
        // store chain first, an error becomes an ErrorInfo, and finish is forwarded directly.
        NotificationServiceModel.getInstance().getNotificationList(rawUrl, params, new HttpCallback<CommonResponse<CommonResponseBody<GetNotificationListResponseEntity<NotificationEntity>>>>() {

                    @Override
                    public void onSuccess(CommonResponse<CommonResponseBody<GetNotificationListResponseEntity<NotificationEntity>>> response) {
                        Log.e(TAG, "fetchFromRemote: onSuccess response=" + response.code);
                        // callback.onSuccess is called from the SaveCallback whatever boolean it
                        // receives, so the caller gets the response even when the code was not 200
                        // or storing failed.
                        handleFetchFromRemoteResponse(rawUrl, response, new SaveCallback() {
                            @Override
                            public void onSaveComplete(boolean success) {
                                callback.onSuccess(response);
                            }
                        });
                    }

                    @Override
                    public void onError(Response<CommonResponse<CommonResponseBody<GetNotificationListResponseEntity<NotificationEntity>>>> response) {
                        Log.e(TAG, "fetchFromRemote: onFailed response=" + response.getException());
                        OkLogger.printStackTrace(response.getException());
                        // The error code and message come from the OkGo Response, so they reflect
                        // the HTTP layer rather than any body fields.
                        ErrorInfo errorInfo = new ErrorInfo();
                        errorInfo.setErrorCode(response.code());
                        errorInfo.setErrorMessage(response.message());
                        callback.onFailed(errorInfo);
                    }

                    @Override
                    public void onFinish() {
                        Log.e(TAG, "fetchFromRemote: onFinish ==");
                        // Because the store steps report through their own callbacks,
                        // callback.onFinish can reach the caller before callback.onSuccess.
                        callback.onFinish();
                    }
                });
    }

    private void handleFetchFromRemoteResponse(String rawUrl,
                                               CommonResponse<CommonResponseBody<GetNotificationListResponseEntity<NotificationEntity>>> response,
                                               SaveCallback callback) {
        // Only a 200 code applies changes; any other code skips storing and reports false.
        if (response.code == 200){
            long updateToVersion = response.data.entity.updateToVersion;
            Long currentVersion = CacheManager.getInstance().getNotificationVersion();
            Log.i(TAG, "handleFetchFromRemoteResponse: updateToVersion=" + updateToVersion + " versionFromCache=" + currentVersion);
            // Example: with 40 cached, an updateToVersion of 40 or lower stores nothing and
            // reports true, while 41 applies the removed and updated lists. Equal versions count
            // as already applied.
            if (updateToVersion <= currentVersion){
                Log.d(TAG, "handleFetchFromRemoteResponse: no new version exists ==");
                if (callback != null){
                    callback.onSaveComplete(true);
                }
                return;
            }

            // handle expunge
            expungeNotificationEntityList(rawUrl, response.data.entity.removed, new ExpungeCallback() {
                // The update step runs even when the delete failed; that failure only stops the
                // version from advancing. Deletes run before inserts, so an id present in both
                // lists ends up stored with its updated content.
                @Override
                public void onExpungeComplete(boolean expunged) {
                    // handle updated
                    saveNotificationEntityList(response.data.entity.updated, new SaveCallback() {
                        @Override
                        public void onSaveComplete(boolean saved) {
                            // The version moves on only once the removals and updates are stored,
                            // so changes that were not stored are fetched again.
                            if (expunged && saved) {
                                CacheManager.getInstance().saveNotificationVersionToCacheAsync(updateToVersion,
                                        new CacheManager.SaveNotificationVersionCallback() {
                                            @Override
                                            public void onSuccess() {
                                                LogUtils.wTag(TAG, "handleFetchFromRemoteResponse onSuccess: updateToVersion=" + updateToVersion);
                                            }
                                        });
                            }
                            if (callback != null){
                                // Reports true only when both the delete and the insert-or-update
                                // succeeded; the version save itself is not awaited.
                                callback.onSaveComplete(expunged && saved);
                            }
                        }
                    });
                }
            });
        } else if (callback != null){
            // A non-200 response reports false so the caller still gets control back.
            callback.onSaveComplete(false);
        }
    }

    /**
     * Stamps every incoming entity with the current uid as owner, converts each one to a
     * RealmNotificationEntity and writes them all in one insertOrUpdateAsync call. A null or empty
     * list counts as success, so a response with only removals can still advance the version.
     */
    private void saveNotificationEntityList(List<NotificationEntity> updated, final SaveCallback callback) {
        if (ObjectUtils.isNotEmpty(updated)){
            final List<RealmNotificationEntity> realmEntities = new ArrayList<>(updated.size());
            Stream.of(updated).forEach(entity -> {
                // Sets the owner on the caller's NotificationEntity objects in place, matching the
                // uid that the delete step and the unread count query use.
                entity.owner = CacheManager.getInstance().getUid();
                realmEntities.add(NotificationEntityHelper.generateRealmNotificationEntity(entity));
            });

            NotificationRealmManager.getInstance().insertOrUpdateAsync(realmEntities,
                    new NotificationRealmManager.InsertOrUpdateCallback() {
                        @Override
                        public void onInsert(boolean isSuccess, List<NotificationEntity> insertEntityList) {
                            LogUtils.dTag(TAG, "saveNotificationEntityList onInsert: success=" + isSuccess);
                            if (callback != null){
                                callback.onSaveComplete(isSuccess);
                            }
                        }
                    });
        } else {
            LogUtils.wTag(TAG, "saveNotificationEntityList list is empty!");
            if (callback != null){
                callback.onSaveComplete(true);
            }
        }
    }

    /**
     * true means the entities were stored or there was nothing to store.
     */
    private interface SaveCallback{
        void onSaveComplete(boolean success);
    }

    /**
     * Deletes the given notification ids for the current uid in one deleteAsync call. A null or
     * empty list reports success without touching the database.
     */
    private void expungeNotificationEntityList(String rawUrl, final List<String> removed,
                                               final ExpungeCallback callback) {
        if (ObjectUtils.isNotEmpty(removed)){
            final String uid = CacheManager.getInstance().getUid();
            NotificationRealmManager.getInstance().deleteAsync(removed, uid,
                    new NotificationRealmManager.DeleteAllCallback() {
                @Override
                public void onDelete(boolean isSuccess, List<NotificationEntity> deleteEntityList) {
                    LogUtils.eTag(TAG, "expungeNotificationEntityList onDelete: success=" + isSuccess);
                    // Runs before the callback, whether or not the delete succeeded, with the
                    // entities the manager reports as deleted.
                    handleNotificationListDeleteSuccess(removed, deleteEntityList);
                    if (callback != null){
                        callback.onExpungeComplete(isSuccess);
                    }
                }
            });
        } else {
            LogUtils.wTag(TAG, "expungeNotificationEntityList list is empty!");
            if (callback != null) {
                callback.onExpungeComplete(true);
            }
        }
    }

    private void handleNotificationListDeleteSuccess(List<String> notificationIdList,
                                                     List<NotificationEntity> deletedList) {
    }

    /**
     * true means the ids were deleted or there was nothing to delete.
     */
    private interface ExpungeCallback{
        void onExpungeComplete(boolean success);
    }
}
