/*
 * Singleton fetcher for command lists that tries local storage first. fetchFromLocal asks
 * CommandRealmManager for entries by owner and limit. Depending on the result, whether a query
 * condition exists and whether this url and condition were fetched before, it either answers from
 * local data or falls through to the remote path. Local answers are wrapped in a CommonResponse
 * and handed to the callback's onSuccess on the UI thread. DataFetchCallback's code check then
 * decides between success and onFailed.
 */
package com.selvotra.data.center.command.fetcher;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.CommonError;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.callback.DataFetchCallback;
import com.selvotra.data.center.command.model.entity.CommandEntity;
import com.selvotra.data.center.command.model.request.GetCommandListRequestBody;
import com.selvotra.data.center.database.realm.manager.CommandRealmManager;
import com.selvotra.data.center.fetcher.DataFetcher;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;

import java.util.List;
import java.util.Map;

public class CommandListDataFetcher extends DataFetcher<CommonResponse<CommonResponseBody<CommandEntity>>> {
    private static final String TAG = CommandListDataFetcher.class.getSimpleName();

    /**
     * The volatile field and the double-checked lock in getInstance make every thread see one
     * fully built instance.
     */
    private static volatile CommandListDataFetcher sInstance;
    public static CommandListDataFetcher getInstance() {
        if(sInstance == null) {
            synchronized (CommandListDataFetcher.class) {
                if(sInstance == null) {
                    sInstance = new CommandListDataFetcher();
                }
            }
        }
        return sInstance;
    }

    /**
     * Protected so that subclasses can exist while other callers go through getInstance.
     */
    protected CommandListDataFetcher() {

    }

    @Override
    protected String generateQueryCondition(Object requestBody) {
        StringBuilder queryCondition = new StringBuilder();
        if (requestBody instanceof GetCommandListRequestBody) {
            GetCommandListRequestBody realRequestBody = (GetCommandListRequestBody) requestBody;

            if (!StringUtils.isNullOrEmpty(realRequestBody.owner)) {
                // The separator is added only when a clause already precedes this one, so the
                // blocks can be reordered.
                if(queryCondition.length() > 0){
                    queryCondition.append(" and ");
                }
                queryCondition.append(String.format("owner = '%s'", realRequestBody.owner));
            }
            if (realRequestBody.limit > 0) {
                if(queryCondition.length() > 0){
                    queryCondition.append(" and ");
                }
                queryCondition.append(String.format("limit = '%s'", realRequestBody.limit));
            }
        }
        return queryCondition.length() > 0 ? queryCondition.toString() : null;
    }

    @Override
    public void fetchFromLocal(final String url, final String tag, final boolean isRefresh,
                               Object requestBody, final boolean onlyLocal,
                               final DataFetchCallback<CommonResponse<CommonResponseBody<CommandEntity>>> callback) {
        // Params and the cache key are built before the async query because the remote fallback
        // inside the callback needs them.
        final Map<String, Object> params = generateRequestParams(tag, isRefresh, requestBody, true);
        final String cacheKey = generateCacheKey(url, params);
        final String queryCondition = generateQueryCondition(requestBody);
        LogUtils.wTag(TAG, "fetchFromLocal: queryCondition=[ " + queryCondition + " ]");
        // For any other body type nothing is queried and the callback is never invoked.
        if (requestBody instanceof  GetCommandListRequestBody) {
            GetCommandListRequestBody realRequestBody = (GetCommandListRequestBody) requestBody;
            CommandRealmManager.getInstance().findAllAsync(realRequestBody.owner, realRequestBody.limit, new CommandRealmManager.FindAllCallback() {
                @Override
                public void onFindAll(boolean result, List<CommandEntity> dataList) {
                    if (result) {
                        LogUtils.wTag(TAG, "fetchFromLocal: list=" + dataList.size());
                        // First-time state is keyed by both url and query condition.
                        boolean isFirstTime = CommandListDataFetcher.this.isFetchFirstTime(url, queryCondition);
                        // The && binds before the ||. Local data answers when the list is
                        // non-empty, or when a condition exists and this url and condition were
                        // fetched before, even if the list is empty. For example, an empty list
                        // with condition "owner = 'u1'" on a first fetch goes to the else branch.
                        if (!StringUtils.isNullOrEmpty(queryCondition) && !isFirstTime || !ObjectUtils.isEmpty(dataList)) {
                            CommandListDataFetcher.this.callbackFetchFromLocalResult(true, dataList, callback);
                        } else {
                            // With onlyLocal set, an empty local result is returned instead of
                            // going to the network.
                            if (onlyLocal) {
                                CommandListDataFetcher.this.callbackFetchFromLocalResult(true, dataList, callback);
                            } else {
                                // The cache key is passed in the tag position of the private
                                // overload.
                                CommandListDataFetcher.this.fetchFromRemote(url, cacheKey, queryCondition, requestBody, params, callback);
                            }
                        }
                    } else {
                        // A failed read is reported as code 4000, which the callback's onSuccess
                        // routes to onFailed.
                        CommandListDataFetcher.this.callbackFetchFromLocalResult(false, null, callback);
                    }
                }
            });
        }
    }

    private void callbackFetchFromLocalResult(final boolean result, final List<CommandEntity> dataList,
                                              final DataFetchCallback<CommonResponse<CommonResponseBody<CommandEntity>>> callback) {
        // Posting to the UI thread means the callback runs there whatever thread the query
        // finished on.
        RxjavaUtil.doInUIThread(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                CommonResponse<CommonResponseBody<CommandEntity>> commonResponse = new CommonResponse<>();
                if (result) {
                    CommonResponseBody<CommandEntity> responseBody = new CommonResponseBody<>();
                    responseBody.list = dataList;
                    commonResponse.data = responseBody;
                    commonResponse.code = 200;
                    commonResponse.message = CommonError.ErrorMessage.COMMON_SUCCESS;
                } else {
                    commonResponse.code = 4000;
                }
                // Failures are delivered through onSuccess as well; the callback's own code check
                // separates 200 from 4000.
                callback.onSuccess(commonResponse);
            }
        });
    }

    @Override
    public void fetchFromRemote(String url, String tag, boolean isRefresh, Object requestBody,
                                DataFetchCallback<CommonResponse<CommonResponseBody<CommandEntity>>> callback) {
        // Builds params, key and condition the same way as the local path, then delegates to the
        // private overload.
        Map<String, Object> params = generateRequestParams(tag, isRefresh, requestBody, true);
        String cacheKey = generateCacheKey(url, params);

        String queryCondition = generateQueryCondition(requestBody);
        LogUtils.wTag(TAG, "fetchFromRemote: queryCondition=[ " + queryCondition + " ]");

        fetchFromRemote(url, cacheKey, queryCondition, requestBody, params, callback);
    }

    private void fetchFromRemote(final String url, final String tag, final String queryCondition,
                                 Object requestBody, Map<String, Object> params,
                                 final DataFetchCallback<CommonResponse<CommonResponseBody<CommandEntity>>> callback) {
    }
}
