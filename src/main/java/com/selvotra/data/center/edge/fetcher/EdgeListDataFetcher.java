/*
 * Serves edge-list lookups for a GetEdgeListRequestBody, trying the local Realm store before the
 * remote path. It derives a query-condition string and a cache key, then searches
 * VertexRealmManager asynchronously by id list, foreigner, owner and findByName. The result is
 * delivered on the UI thread as a CommonResponse. An empty result on a first-time query is instead
 * passed to the private fetchFromRemote overload, unless onlyLocalData is set. One shared instance
 * serves all callers.
 */
package com.selvotra.data.center.edge.fetcher;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.CommonError;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.callback.DataFetchCallback;
import com.selvotra.data.center.database.realm.manager.VertexRealmManager;
import com.selvotra.data.center.fetcher.DataFetcher;
import com.selvotra.data.center.vertex.model.entity.EdgeEntity;
import com.selvotra.data.center.vertex.model.request.GetEdgeListRequestBody;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;

import java.util.List;
import java.util.Map;

public class EdgeListDataFetcher extends DataFetcher<CommonResponse<CommonResponseBody<EdgeEntity>>> {
    private static final String TAG = "EdgeListDataFetcher";
    /**
     * Volatile shared instance for the double-checked locking in getInstance.
     */
    private static volatile EdgeListDataFetcher sInstance;

    private EdgeListDataFetcher() {
    }

    public static EdgeListDataFetcher getInstance() {
        if (sInstance == null) {
            synchronized (EdgeListDataFetcher.class) {
                if (sInstance == null) {
                    sInstance = new EdgeListDataFetcher();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected String generateQueryCondition(Object params) {
        StringBuilder queryCondition = new StringBuilder();
        if (params instanceof GetEdgeListRequestBody) {
            GetEdgeListRequestBody requestBody = (GetEdgeListRequestBody) params;
            List<String> idList = requestBody.idList;
            // idList becomes a single children in clause with quoted ids joined by commas. The
            // parenthesis opens at the first element and closes after the last.
            if (ObjectUtils.isNotEmpty(idList)) {
                if (queryCondition.length() > 0) {
                    queryCondition.append(" and ");
                }
                queryCondition.append("children").append(" in ");
                // Trace: idList [a, b] with foreigner f and owner empty gives children in  ( 'a',
                // 'b' )  and foreigner = 'f', followed by the findByName clause.
                for (int i = 0; i < idList.size(); i++) {
                    if (i == 0) {
                        queryCondition.append(" ( ");
                    }
                    queryCondition.append(String.format("'%s'", idList.get(i)));
                    if (i != idList.size() - 1) {
                        queryCondition.append(", ");
                    } else {
                        queryCondition.append(" ) ");
                    }
                }
            }
            if (!StringUtils.isNullOrEmpty(requestBody.foreigner)) {
                if (queryCondition.length() > 0) {
                    queryCondition.append(" and ");
                }
                queryCondition.append(String.format("foreigner = '%s'", requestBody.foreigner));
            }
            if (!StringUtils.isNullOrEmpty(requestBody.owner)) {
                if (queryCondition.length() > 0) {
                    queryCondition.append(" and ");
                }
                queryCondition.append(String.format("owner = '%s'", requestBody.owner));
            }
            // findByName 始终作为查询条件
            if (queryCondition.length() > 0) {
                queryCondition.append(" and ");
            }
            // This clause is always appended, so any GetEdgeListRequestBody yields a non-null
            // condition. Only params of another type give null.
            queryCondition.append(String.format("findByName = '%s'", requestBody.findByName));
        }
        return queryCondition.length() > 0 ? queryCondition.toString() : null;
    }

    @Override
    public void fetchFromLocal(final String url, final String requestName, boolean needUIR,
                               final Object params, final boolean onlyLocalData,
                               final DataFetchCallback<CommonResponse<CommonResponseBody<EdgeEntity>>> fetchCallback) {
        Map<String, Object> requestParams = generateRequestParams(requestName, needUIR, params, true);
        String cacheKey = generateCacheKey(url, requestParams);
        String queryCondition = generateQueryCondition(params);
        LogUtils.wTag(TAG, "fetchFromLocal: queryCondition=[ " + queryCondition + " ]");
        // Params of any other type return here with no lookup and no callback.
        if (params instanceof GetEdgeListRequestBody) {
            GetEdgeListRequestBody requestBody = ((GetEdgeListRequestBody) params);
            // The store is searched with the raw request fields, not a built entity, and no fuzzy
            // flag is passed.
            VertexRealmManager.getInstance().findAllIncludeChildrenAsync(requestBody.idList, requestBody.foreigner, requestBody.owner,
                    requestBody.findByName, new VertexRealmManager.FindAllIncludeChildrenCallback() {
                @Override
                public void onFindAll(boolean success, List<EdgeEntity> list) {
                    if (success) {
                        LogUtils.wTag(TAG, "fetchFromLocal: list=" + list.size());
                        boolean isFirst = isFetchFirstTime(url, queryCondition);
                        // The condition is never empty for this request type. So an empty list
                        // reaches the remote path only when isFetchFirstTime returns true and
                        // onlyLocalData is false; otherwise an empty local success is reported.
                        if ((!StringUtils.isNullOrEmpty(queryCondition) && !isFirst) || !ObjectUtils.isEmpty(list)) {
                            // 如果 :
                            //    1.这是一个有条件查询且不是查询条件变更后的第一次查询；或者
                            //    2.有查到数据，
                            // 则从本地进行回调。
                            callbackFetchFromLocalResult(true, list, fetchCallback);
                        } else {
                            // 本地无数据，且为无条件查询或首次查询，此时方法中的 onlyLocalData 生效
                            if (!onlyLocalData) {
                                // 本地查询无数据，请求远程服务器
                                fetchFromRemote(url, cacheKey, queryCondition, params, requestParams, fetchCallback);
                            } else {
                                callbackFetchFromLocalResult(true, list, fetchCallback);
                            }
                        }
                    } else {
                        // A failed store lookup is reported as code 4000 with no data.
                        callbackFetchFromLocalResult(false, null, fetchCallback);
                    }
                }
            });
        }
    }

    private void callbackFetchFromLocalResult(final boolean isSuccess, final List<EdgeEntity> list,
                                              final DataFetchCallback<CommonResponse<CommonResponseBody<EdgeEntity>>> fetchCallback) {
        // Delivered on the UI thread. Success carries code 200 and the list, failure carries code
        // 4000, and both go through onSuccess.
        RxjavaUtil.doInUIThread(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                CommonResponse<CommonResponseBody<EdgeEntity>> response = new CommonResponse<>();
                if (isSuccess) {
                    CommonResponseBody<EdgeEntity> body = new CommonResponseBody<>();
                    body.list = list;
                    response.data = body;
                    response.code = 200;
                    response.message = CommonError.ErrorMessage.COMMON_SUCCESS;
                } else {
                    response.code = 4000;
                }
                fetchCallback.onSuccess(response);
            }
        });
    }

    @Override
    public void fetchFromRemote(final String url, final String requestName, boolean needUIR,
                                final Object params,
                                final DataFetchCallback<CommonResponse<CommonResponseBody<EdgeEntity>>> fetchCallback) {
        // Uses the same derivation as fetchFromLocal, so direct and fallback remote calls receive
        // identical inputs.
        Map<String, Object> requestParams = generateRequestParams(requestName, needUIR, params, true);
        String cacheKey = generateCacheKey(url, requestParams);
        String queryCondition = generateQueryCondition(params);
        LogUtils.wTag(TAG, "fetchFromRemote: queryCondition=[ " + queryCondition + " ]");
        fetchFromRemote(url, cacheKey, queryCondition, params, requestParams, fetchCallback);
    }

    private void fetchFromRemote(final String url, final String cacheKey, final String queryCondition, Object params, Map<String, Object> requestParams, final DataFetchCallback<CommonResponse<CommonResponseBody<EdgeEntity>>> fetchCallback) {
    }
}
