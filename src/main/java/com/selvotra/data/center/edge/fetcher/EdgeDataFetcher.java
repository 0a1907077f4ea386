/*
 * Serves single-edge lookups for a GetEdgeRequestBody, trying the local Realm store before the
 * remote path. fetchFromLocal derives request params, a cache key and a query-condition string,
 * then runs an asynchronous lookup through VertexRealmManager. It then returns the local list, or
 * hands those three values to the private fetchFromRemote overload when nothing useful was found
 * and onlyLocalData is unset. Local results are wrapped as a CommonResponse and delivered on the
 * UI thread. One shared instance serves all callers.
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
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.request.GetEdgeRequestBody;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;

import java.util.List;
import java.util.Map;

public class EdgeDataFetcher extends DataFetcher<CommonResponse<CommonResponseBody<EdgeEntity>>> {
    private static final String TAG = "EdgeDataFetcher";
    /**
     * Volatile shared instance for the double-checked locking in getInstance.
     */
    private static volatile EdgeDataFetcher sInstance;

    private EdgeDataFetcher() {
    }

    public static EdgeDataFetcher getInstance() {
        if (sInstance == null) {
            synchronized (EdgeDataFetcher.class) {
                if (sInstance == null) {
                    sInstance = new EdgeDataFetcher();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected String generateQueryCondition(Object params) {
        // Joins each set field with " and " in a fixed order: id, owner, creator, env, name, typ,
        // data, version, updateTime, sharedCount. A string counts as set when non-empty. A numeric
        // field counts when it is zero or more, so a caller must pass a negative value to leave
        // one out.
        StringBuilder queryCondition = new StringBuilder();
        if (params instanceof GetEdgeRequestBody) {
            GetEdgeRequestBody requestBody = (GetEdgeRequestBody) params;
            if (!StringUtils.isNullOrEmpty(requestBody.id)) {
                // This check puts " and " between clauses, and each later block repeats it.
                if (queryCondition.length() > 0) {
                    queryCondition.append(" and ");
                }
                queryCondition.append(String.format("id = '%s'", requestBody.id));
            }
            if (!StringUtils.isNullOrEmpty(requestBody.owner)) {
                if (queryCondition.length() > 0) {
                    queryCondition.append(" and ");
                }
                queryCondition.append(String.format("owner = '%s'", requestBody.owner));
            }
            if (!StringUtils.isNullOrEmpty(requestBody.creator)) {
                if (queryCondition.length() > 0) {
                    queryCondition.append(" and ");
                }
                queryCondition.append(String.format("creator = '%s'", requestBody.creator));
            }
            if (!StringUtils.isNullOrEmpty(requestBody.env)) {
                if (queryCondition.length() > 0) {
                    queryCondition.append(" and ");
                }
                queryCondition.append(String.format("env = '%s'", requestBody.env));
            }
            if (!StringUtils.isNullOrEmpty(requestBody.name)) {
                if (queryCondition.length() > 0) {
                    queryCondition.append(" and ");
                }
                queryCondition.append(String.format("name = '%s'", requestBody.name));
            }
            if (!StringUtils.isNullOrEmpty(requestBody.typ)) {
                if (queryCondition.length() > 0) {
                    queryCondition.append(" and ");
                }
                queryCondition.append(String.format("typ = '%s'", requestBody.typ));
            }
            if (!StringUtils.isNullOrEmpty(requestBody.data)) {
                if (queryCondition.length() > 0) {
                    queryCondition.append(" and ");
                }
                queryCondition.append(String.format("data = '%s'", requestBody.data));
            }
            // Numbers are formatted with %s and quoted like strings. For example, version 3 adds
            // version = '3'.
            if (requestBody.version >= 0) {
                if (queryCondition.length() > 0) {
                    queryCondition.append(" and ");
                }
                queryCondition.append(String.format("version = '%s'", requestBody.version));
            }
            if (requestBody.updateTime >= 0) {
                if (queryCondition.length() > 0) {
                    queryCondition.append(" and ");
                }
                queryCondition.append(String.format("updateTime = '%s'", requestBody.updateTime));
            }
            if (requestBody.sharedCount >= 0) {
                if (queryCondition.length() > 0) {
                    queryCondition.append(" and ");
                }
                queryCondition.append(String.format("sharedCount = '%s'", requestBody.sharedCount));
            }
        }
        // Example: id e1, owner u2, all other strings empty and all three numbers -1 gives id =
        // 'e1' and owner = 'u2'. With nothing set, or with params of another type, the result is
        // null, not an empty string.
        return queryCondition.length() > 0 ? queryCondition.toString() : null;
    }

    @Override
    public void fetchFromLocal(final String url, final String requestName, boolean needUIR,
                               final Object params, final boolean onlyLocalData,
                               final DataFetchCallback<CommonResponse<CommonResponseBody<EdgeEntity>>> fetchCallback) {
        // These are computed before the async lookup, so a remote fallback inside the callback
        // gets the same values a direct fetchFromRemote call would.
        Map<String, Object> requestParams = generateRequestParams(requestName, needUIR, params, true);
        String cacheKey = generateCacheKey(url, requestParams);
        String queryCondition = generateQueryCondition(params);
        LogUtils.wTag(TAG, "fetchFromLocal: queryCondition=[ " + queryCondition + " ]");
        // Params of any other type return here with no lookup and no callback.
        if (params instanceof GetEdgeRequestBody) {
            GetEdgeRequestBody requestBody = (GetEdgeRequestBody) params;
            // The search template also carries sharedTime, which the query condition leaves out.
            RealmVertexEntity searchEntity = generateRealmVertexEntity(requestBody);
            // fuzzy is passed to the store lookup, which runs asynchronously. Everything below
            // runs in its callback.
            VertexRealmManager.getInstance().findAllIncludeChildrenAsync(searchEntity, requestBody.fuzzy, new VertexRealmManager.FindAllIncludeChildrenCallback() {
                @Override
                public void onFindAll(boolean success, List<EdgeEntity> list) {
                    if (success) {
                        LogUtils.wTag(TAG, "fetchFromLocal: list=" + list.size());
                        // The answer from isFetchFirstTime matters only when the local list is
                        // empty.
                        boolean isFirst = isFetchFirstTime(url, queryCondition);
                        // Trace: with condition owner = 'u2', an empty list and not the first
                        // time, the result is an empty local success and no remote call. The same
                        // case on the first time with onlyLocalData false goes remote. A null
                        // condition with an empty list always takes the else branch.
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
                                // With onlyLocalData set, an empty local list is still reported as
                                // a success.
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

    private RealmVertexEntity generateRealmVertexEntity(GetEdgeRequestBody requestBody) {
        RealmVertexEntity searchEntity = new RealmVertexEntity();
        // Copies every request field one to one; empty and negative values pass through unchanged.
        searchEntity.realmSet$id(requestBody.id);
        searchEntity.realmSet$owner(requestBody.owner);
        searchEntity.realmSet$creator(requestBody.creator);
        searchEntity.realmSet$env(requestBody.env);
        searchEntity.realmSet$name(requestBody.name);
        searchEntity.realmSet$typ(requestBody.typ);
        searchEntity.realmSet$data(requestBody.data);
        searchEntity.realmSet$sharedCount(requestBody.sharedCount);
        searchEntity.realmSet$version(requestBody.version);
        searchEntity.realmSet$updateTime(requestBody.updateTime);
        searchEntity.realmSet$sharedTime(requestBody.sharedTime);
        return searchEntity;
    }

    private void callbackFetchFromLocalResult(final boolean isSuccess, final List<EdgeEntity> list,
                                              final DataFetchCallback<CommonResponse<CommonResponseBody<EdgeEntity>>> fetchCallback) {
        // Posts to the UI thread, so the callback runs there whatever thread the store called back
        // on.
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
                    // Failure also goes through onSuccess. Callers must tell the cases apart by
                    // code 200 or 4000, and the failure response has neither data nor message set.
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
        // Derives params, cache key and condition the same way fetchFromLocal does, so direct and
        // fallback remote calls get the same inputs.
        Map<String, Object> requestParams = generateRequestParams(requestName, needUIR, params, true);
        String cacheKey = generateCacheKey(url, requestParams);
        String queryCondition = generateQueryCondition(params);
        LogUtils.wTag(TAG, "fetchFromRemote: queryCondition=[ " + queryCondition + " ]");
        fetchFromRemote(url, cacheKey, queryCondition, params, requestParams, fetchCallback);
    }

    private void fetchFromRemote(final String url, final String cacheKey, final String queryCondition, Object params, Map<String, Object> requestParams, final DataFetchCallback<CommonResponse<CommonResponseBody<EdgeEntity>>> fetchCallback) {
    }
}
