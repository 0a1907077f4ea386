/*
 * Loads the address book list either from the local Realm store or from the server, and writes
 * server results back into that store. fetchFromLocal turns the request body into a
 * query-condition string and a cache key, then asks AddressBookRealmManager for matching rows.
 * Depending on whether that query was seen before, whether rows came back and singleRequest, it
 * either reports the local rows on the UI thread or falls through to the private fetchFromRemote.
 * The remote path sends a GET through CommonServiceModel; on code 200 it stamps each entity with
 * the current uid and saves the list asynchronously before handing the response to the caller.
 */
package com.selvotra.data.center.address.book.fetcher;

import android.util.Log;

import com.annimon.stream.Stream;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.CommonError;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.address.book.model.request.GetAddressBookListRequestBody;
import com.selvotra.data.center.address.book.model.response.GetAddressBookListResponseBody;
import com.selvotra.data.center.address.book.utils.AddressBookEntityHelper;
import app.cache.disk.CacheManager;
import com.selvotra.data.center.callback.DataFetchCallback;
import com.selvotra.data.center.database.realm.manager.AddressBookRealmManager;
import com.selvotra.data.center.fetcher.DataFetcher;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.network.operation.helper.callback.HttpCallback;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddressBookListDataFetcher extends DataFetcher<CommonResponse<GetAddressBookListResponseBody<AddressBookEntity>>> {

    private static final String TAG = AddressBookListDataFetcher.class.getSimpleName();
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AddressBookListDataFetcher sInstance;

    public static AddressBookListDataFetcher getInstance() {
        if (sInstance == null) {
            synchronized (AddressBookListDataFetcher.class) {
                if (sInstance == null) {
                    sInstance = new AddressBookListDataFetcher();
                }
            }
        }

        return sInstance;
    }

    /**
     * Protected rather than private, so subclasses can still construct their own instances besides
     * the shared one.
     */
    protected AddressBookListDataFetcher() {
        super();
    }

    @Override
    protected String generateQueryCondition(Object params) {
        StringBuilder sb = new StringBuilder();
        if (params instanceof GetAddressBookListRequestBody) {
            GetAddressBookListRequestBody param = (GetAddressBookListRequestBody) params;

            if (!StringUtils.isNullOrEmpty(param.uid)) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }

                sb.append(String.format("uid = '%s'", param.uid));
            }

            if (!StringUtils.isNullOrEmpty(param.name)) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }

                sb.append(String.format("name = '%s'", param.name));
            }

            if (!StringUtils.isNullOrEmpty(param.remark)) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }

                sb.append(String.format("remark = '%s'", param.remark));
            }

            if (!StringUtils.isNullOrEmpty(param.owner)) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }

                sb.append(String.format("owner = '%s'", param.owner));
            }

            if (!StringUtils.isNullOrEmpty(param.exclusiveStartKey)) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }

                sb.append(String.format("exclusiveStartKey = '%s'", param.exclusiveStartKey));
            }

            // limit is included only when positive, so zero or a negative limit adds no clause.
            if (param.limit > 0) {
                if (sb.length() > 0) {
                    sb.append(" and ");
                }

                sb.append(String.format("limit = '%s'", param.limit));
            }

            // The fuzzy clause is appended unconditionally, so for a request body the result is
            // never empty.
            if (sb.length() > 0) {
                sb.append(" and ");
            }

            sb.append(String.format("fuzzy = '%s'", param.fuzzy));
        }

        return sb.length() > 0 ? sb.toString() : null;
    }

    /**
     * If params is not a GetAddressBookListRequestBody, no lookup runs and fetchDataCallback is
     * never called.
     */
    @Override
    public void fetchFromLocal(final String baseUrl,
                               final String apiName,
                               final boolean needToken,
                               final Object params,
                               final boolean singleRequest,
                               final DataFetchCallback<CommonResponse<GetAddressBookListResponseBody<AddressBookEntity>>> fetchDataCallback) {
        final String url = baseUrl;
        Map<String, Object> requestParams = generateRequestParams(apiName, needToken, params, true);
        final String cacheKey = generateCacheKey(baseUrl, requestParams);
        final String queryCondition = generateQueryCondition(params);
        LogUtils.wTag(TAG, "fetchFromLocal: queryCondition=[ " + queryCondition + " ]");

        if (params instanceof GetAddressBookListRequestBody) {
            GetAddressBookListRequestBody param = (GetAddressBookListRequestBody) params;

            // The Realm query filters on owner, name, limit and fuzzy only. uid, remark and
            // exclusiveStartKey affect just the query condition.
            AddressBookRealmManager.getInstance().findAllAsync(param.owner, param.name, param.limit, param.fuzzy, new AddressBookRealmManager.FindAllCallback() {
                @Override
                public void onFindAll(boolean fromLocal, List<AddressBookEntity> data) {
                    // fromLocal false is reported as a failure result with code 4000 and no data.
                    if (fromLocal) {
                        LogUtils.wTag(TAG, "fetchFromLocal: list=" + data.size());
                        boolean isFirstTime = isFetchFirstTime(url, queryCondition);
                        // For a request body the query condition is always non-empty, so in
                        // practice this branch depends only on isFetchFirstTime. A repeated query
                        // is answered from local rows even when the list is empty.
                        if (!StringUtils.isNullOrEmpty(queryCondition) && !isFirstTime) {
                            callbackFetchFromLocalResult(true, data, fetchDataCallback);
                        } else {
                            // On the first fetch of a query, an empty local result goes to the
                            // server unless singleRequest is set. With singleRequest, the empty
                            // list is returned as a success.
                            if (ObjectUtils.isEmpty(data)) {
                                if (!singleRequest) {
                                    // The remote call reuses requestParams that were built with
                                    // the local-fetch flag, and its response goes directly to
                                    // fetchDataCallback.
                                    fetchFromRemote(baseUrl, cacheKey, queryCondition, params, requestParams, fetchDataCallback);
                                } else {
                                    callbackFetchFromLocalResult(true, data, fetchDataCallback);
                                }
                            } else {
                                callbackFetchFromLocalResult(true, data, fetchDataCallback);
                            }
                        }
                    } else {
                        callbackFetchFromLocalResult(false, null, fetchDataCallback);
                    }
                }
            });
        }
    }

    /**
     * Wraps the local list in a CommonResponse on the UI thread. Success gets code 200 and
     * COMMON_SUCCESS; failure gets code 4000 with no data. Both are delivered through onSuccess,
     * so callers must check the code to tell them apart.
     */
    private void callbackFetchFromLocalResult(boolean success, List<AddressBookEntity> data, DataFetchCallback<CommonResponse<GetAddressBookListResponseBody<AddressBookEntity>>> fetchDataCallback) {
        RxjavaUtil.doInUIThread(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                CommonResponse commonResponse = new CommonResponse<>();
                if (success) {
                    CommonResponseBody commonResponseBody = new CommonResponseBody<>();
                    commonResponseBody.list = data;
                    commonResponse.data = commonResponseBody;
                    commonResponse.code = 200;
                    commonResponse.message = CommonError.ErrorMessage.COMMON_SUCCESS;
                } else {
                    commonResponse.code = 4000;
                }

                fetchDataCallback.onSuccess(commonResponse);
            }
        });
    }

    /**
     * Builds the request params with the remote flag, then delegates to the private overload.
     */
    @Override
    public void fetchFromRemote(final String baseUrl, final String apiName, final boolean needToken, final Object params, final DataFetchCallback<CommonResponse<GetAddressBookListResponseBody<AddressBookEntity>>> fetchDataCallback) {
        Map<String, Object> requestParams = generateRequestParams(apiName, needToken, params, false);
        String cacheKey = generateCacheKey(baseUrl, requestParams);
        final String queryCondition = generateQueryCondition(params);
        LogUtils.wTag(TAG, "fetchFromRemote: queryCondition=[ " + queryCondition + " ]");
        fetchFromRemote(baseUrl, cacheKey, queryCondition, params, requestParams, fetchDataCallback);
    }

    private void fetchFromRemote(final String baseUrl, String cacheKey, String queryCondition,
                                 Object params, Map<String, Object> requestParams,
                                 final DataFetchCallback<CommonResponse<GetAddressBookListResponseBody<AddressBookEntity>>> fetchDataCallback) {
        // cacheKey, queryCondition and params are accepted here but only baseUrl and requestParams
        // reach the GET.
        CommonServiceModel.getInstance().getRequest(baseUrl, requestParams, true, new HttpCallback<CommonResponse<GetAddressBookListResponseBody<AddressBookEntity>>>() {
            @Override
            public void onSuccess(CommonResponse<GetAddressBookListResponseBody<AddressBookEntity>> response) {
                Log.e(TAG, "fetchFromRemote: onSuccess response=" + response.code);
                // The save starts before the caller is notified, but it runs asynchronously and
                // may not have finished when onSuccess fires.
                handleFetchFromRemoteResponse(baseUrl, response);
                fetchDataCallback.onSuccess(response);
            }

            @Override
            public void onError(Response<CommonResponse<GetAddressBookListResponseBody<AddressBookEntity>>> response) {
                Log.e(TAG, "fetchFromRemote: onFailed response=" + response.getException());
                OkLogger.printStackTrace(response.getException());
                // The HTTP status code and message are copied into an ErrorInfo so callers get a
                // uniform failure object.
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setErrorCode(response.code());
                errorInfo.setErrorMessage(response.message());
                fetchDataCallback.onFailed(errorInfo);
            }

            @Override
            public void onFinish() {
                Log.e(TAG, "fetchFromRemote: onFinish ==");
                fetchDataCallback.onFinish();
            }
        });
    }

    private void handleFetchFromRemoteResponse(String baseUrl, CommonResponse<GetAddressBookListResponseBody<AddressBookEntity>> response) {
        // Only code 200 responses are persisted, and response.data is read without a null check.
        // Any other code leaves the local store unchanged.
        if (response.code == 200) {
            List<AddressBookEntity> data = response.data.list;
            saveAddressBookEntityList(data);
        }
    }

    /**
     * A null or empty list skips the save. Each entity's owner is overwritten with the current uid
     * before conversion. These are the same objects that are then passed to the caller, and
     * fetchFromLocal later filters on owner.
     */
    private void saveAddressBookEntityList(List<AddressBookEntity> data) {
        if (ObjectUtils.isNotEmpty(data)) {
            final List realmEntityList = new ArrayList<>(data.size());
            Stream.of(data).forEach((entity) -> {
                entity.owner = CacheManager.getInstance().getUid();
                realmEntityList.add(AddressBookEntityHelper.generateRealmAddressBookEntity(entity));
            });
            // The outcome of the async insert is only logged and is never reported back to the
            // caller.
            AddressBookRealmManager.getInstance().insertOrUpdateAsync(realmEntityList, new AddressBookRealmManager.InsertOrUpdateCallback() {
                @Override
                public void onInsert(boolean success, List<AddressBookEntity> data) {
                    LogUtils.dTag(TAG, "saveAddressBookEntityList onInsert: success=" + success);
                }
            });
        }
    }
}
