/*
 * Serves vertex history list queries from the local Realm store through a lazily created
 * singleton. generateQueryCondition flattens a GetVertexListRequestBody into an " and "-joined
 * condition string, which fetchFromLocal passes to isFetchFirstTime and onward to the remote path.
 * generateRealmVertexHistoryEntity copies the field filters into an entity that goes, with the
 * boolean flags and idList, to VertexHistoryRealmManager.findAllAsync. The async result is wrapped
 * in a CommonResponse on the UI thread. An empty local result that is not forced local is handed
 * to the private fetchFromRemote overload, which the public fetchFromRemote also reaches after
 * building the same params, cache key and condition.
 */
package com.selvotra.data.center.vertex.history.fetcher;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.CommonError;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.callback.DataFetchCallback;
import com.selvotra.data.center.database.realm.manager.VertexHistoryRealmManager;
import com.selvotra.data.center.fetcher.DataFetcher;
import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.request.GetVertexListRequestBody;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * [获取顶点列表数据拉起类]
 */
public class VertexHistoryListDataFetcher extends DataFetcher<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    private static final String TAG = VertexHistoryListDataFetcher.class.getSimpleName();

    /**
     * Volatile so the double-checked locking in getInstance never lets another thread see a
     * reference to a half-constructed instance.
     */
    private static volatile VertexHistoryListDataFetcher sInstance;

    /**
     * Protected rather than private, so subclasses can still be created; callers are expected to
     * go through getInstance.
     */
    protected VertexHistoryListDataFetcher() {
    }

    public static VertexHistoryListDataFetcher getInstance() {
        // The first null check skips locking once the instance exists, and the second check inside
        // the lock stops two racing threads from each creating one.
        if (sInstance == null) {
            synchronized (VertexHistoryListDataFetcher.class) {
                if (sInstance == null) {
                    sInstance = new VertexHistoryListDataFetcher();
                }
            }
        }
        return sInstance;
    }

    /**
     * 生成查询条件
     */
    @Override
    protected String generateQueryCondition(Object requestBodyParams) {
        // Every clause is prefixed with " and " only when the builder already holds text, so the
        // first clause never starts with a separator.
        StringBuilder queryConditionSb = new StringBuilder();
        if (requestBodyParams instanceof GetVertexListRequestBody) {
            GetVertexListRequestBody requestBody = (GetVertexListRequestBody) requestBodyParams;
            // String filters are added only when non-null and non-empty; each value is wrapped in
            // single quotes, e.g. id "v1" gives "id = 'v1'".
            if (!StringUtils.isNullOrEmpty(requestBody.id)) {
                if (queryConditionSb.length() > 0) {
                    queryConditionSb.append(" and ");
                }
                queryConditionSb.append(String.format("id = '%s'", requestBody.id));
            }
            if (!StringUtils.isNullOrEmpty(requestBody.owner)) {
                if (queryConditionSb.length() > 0) {
                    queryConditionSb.append(" and ");
                }
                queryConditionSb.append(String.format("owner = '%s'", requestBody.owner));
            }
            if (!StringUtils.isNullOrEmpty(requestBody.creator)) {
                if (queryConditionSb.length() > 0) {
                    queryConditionSb.append(" and ");
                }
                queryConditionSb.append(String.format("creator = '%s'", requestBody.creator));
            }
            if (!StringUtils.isNullOrEmpty(requestBody.env)) {
                if (queryConditionSb.length() > 0) {
                    queryConditionSb.append(" and ");
                }
                queryConditionSb.append(String.format("env = '%s'", requestBody.env));
            }
            if (!StringUtils.isNullOrEmpty(requestBody.name)) {
                if (queryConditionSb.length() > 0) {
                    queryConditionSb.append(" and ");
                }
                queryConditionSb.append(String.format("name = '%s'", requestBody.name));
            }
            if (!StringUtils.isNullOrEmpty(requestBody.typ)) {
                if (queryConditionSb.length() > 0) {
                    queryConditionSb.append(" and ");
                }
                queryConditionSb.append(String.format("typ = '%s'", requestBody.typ));
            }
            if (!StringUtils.isNullOrEmpty(requestBody.data)) {
                if (queryConditionSb.length() > 0) {
                    queryConditionSb.append(" and ");
                }
                queryConditionSb.append(String.format("data = '%s'", requestBody.data));
            }
            // Numeric filters treat any negative value as "not set" and zero as a real filter; %s
            // renders the number inside quotes, e.g. version 3 gives "version = '3'".
            if (requestBody.version >= 0) {
                if (queryConditionSb.length() > 0) {
                    queryConditionSb.append(" and ");
                }
                queryConditionSb.append(String.format("version = '%s'", requestBody.version));
            }
            if (requestBody.updateTime >= 0) {
                if (queryConditionSb.length() > 0) {
                    queryConditionSb.append(" and ");
                }
                queryConditionSb.append(String.format("updateTime = '%s'", requestBody.updateTime));
            }
            if (requestBody.sharedCount >= 0) {
                if (queryConditionSb.length() > 0) {
                    queryConditionSb.append(" and ");
                }
                queryConditionSb.append(String.format("sharedCount = '%s'", requestBody.sharedCount));
            }

            // Ids are appended as they are, without quotes, joined by ", " and closed with ") ",
            // e.g. ["a", "b"] gives "id in(a, b) ".
            List<String> idList = requestBody.idList;
            if (ObjectUtils.isNotEmpty(idList)) {
                if (queryConditionSb.length() > 0) {
                    queryConditionSb.append(" and ");
                }
                queryConditionSb.append("id in");
                for (int i = 0; i < idList.size(); i++) {
                    if (i == 0) {
                        queryConditionSb.append("(");
                    }
                    queryConditionSb.append(idList.get(i));
                    if (i != idList.size() - 1) {
                        queryConditionSb.append(", ");
                    } else {
                        queryConditionSb.append(") ");
                    }
                }
            }

            // From here the five boolean flags are appended unconditionally, so once fuzzy is
            // written the builder is non-empty and the later length checks always add " and ".
            // Example: only id "v1" set, all numbers negative, all flags false gives "id = 'v1'
            // and fuzzy = 'false' and requireHasChildren = 'false' and findParent = 'false' and
            // relevantToMe = 'false' and onlyOwn = 'false'".
            if (queryConditionSb.length() > 0) {
                queryConditionSb.append(" and ");
            }
            queryConditionSb.append(String.format("fuzzy = '%s'", requestBody.fuzzy));
            if (queryConditionSb.length() > 0) {
                queryConditionSb.append(" and ");
            }
            queryConditionSb.append(String.format("requireHasChildren = '%s'", requestBody.requireHasChildren));
            if (queryConditionSb.length() > 0) {
                queryConditionSb.append(" and ");
            }
            queryConditionSb.append(String.format("findParent = '%s'", requestBody.findParent));
            if (queryConditionSb.length() > 0) {
                queryConditionSb.append(" and ");
            }
            queryConditionSb.append(String.format("relevantToMe = '%s'", requestBody.relevantToMe));
            if (queryConditionSb.length() > 0) {
                queryConditionSb.append(" and ");
            }
            queryConditionSb.append(String.format("onlyOwn = '%s'", requestBody.onlyOwn));
        }

        // Because the flags are always appended, null comes back only when the params are not a
        // GetVertexListRequestBody.
        return queryConditionSb.length() > 0 ? queryConditionSb.toString() : null;
    }

    @Override
    public void fetchFromLocal(String url, String requestMode, boolean useCache, Object requestBodyParams, boolean forceLocal, DataFetchCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> fetchCallback) {
        // The params, cache key and condition are built before the async query so the callback can
        // capture them as finals for the remote hand-off.
        Map<String, Object> requestParams = generateRequestParams(requestMode, useCache, requestBodyParams, true);
        final String cacheKey = generateCacheKey(url, requestParams);

        final String queryCondition = generateQueryCondition(requestBodyParams);

        LogUtils.wTag(TAG, "fetchFromLocal: queryCondition=[ " + queryCondition + " ]");

        // Only a GetVertexListRequestBody is handled; any other body returns without invoking
        // fetchCallback.
        if (requestBodyParams instanceof GetVertexListRequestBody) {
            GetVertexListRequestBody requestBody = (GetVertexListRequestBody) requestBodyParams;
            RealmVertexHistoryEntity condition = generateRealmVertexHistoryEntity(requestBody);

            // The entity carries the field filters, while the boolean flags, findIsolated and
            // idList are passed as separate arguments.
            VertexHistoryRealmManager.getInstance().findAllAsync(condition,
                    requestBody.fuzzy,
                    requestBody.requireHasChildren,
                    requestBody.findParent,
                    requestBody.relevantToMe,
                    requestBody.onlyOwn,
                    requestBody.findIsolated,
                    requestBody.idList,
                    new VertexHistoryRealmManager.FindAllCallback() {
                        @Override
                        public void onFindAll(boolean success, List<PureVertexEntity> list) {
                            if (success) {
                                LogUtils.wTag(TAG, "fetchFromLocal: list=" + list.size());

                                // The inherited isFetchFirstTime check on url plus condition
                                // decides whether an empty local result can be trusted.
                                boolean isFetchFirstTime = isFetchFirstTime(url, queryCondition);

                                // && binds tighter than ||, so the local list is returned when it
                                // is non-empty, or when the condition is non-empty and this is not
                                // the first fetch. Example: first fetch, empty list, forceLocal
                                // false goes to fetchFromRemote.
                                if (!StringUtils.isNullOrEmpty(queryCondition) && !isFetchFirstTime || !ObjectUtils.isEmpty(list)) {
                                    callbackFetchFromLocalResult(true, list, fetchCallback);
                                } else {
                                    // 本地没有结果，请求网络
                                    if (!forceLocal) {
                                        fetchFromRemote(url, cacheKey, queryCondition, requestBodyParams, requestParams, fetchCallback);
                                    } else {
                                        // With forceLocal the empty local list is still reported
                                        // as a success with code 200.
                                        callbackFetchFromLocalResult(true, list, fetchCallback);
                                    }
                                }
                            } else {
                                // A failed query is reported with a null list, which
                                // callbackFetchFromLocalResult turns into code 4000.
                                callbackFetchFromLocalResult(false, null, fetchCallback);
                            }
                        }
                    });
        }
    }

    /**
     * Builds an unsaved entity that only carries filter values; null strings and negative numbers
     * are copied unchanged.
     */
    private RealmVertexHistoryEntity generateRealmVertexHistoryEntity(GetVertexListRequestBody requestBody) {
        RealmVertexHistoryEntity condition = new RealmVertexHistoryEntity();

        condition.realmSet$id(requestBody.id);
        condition.realmSet$owner(requestBody.owner);
        condition.realmSet$creator(requestBody.creator);
        condition.realmSet$env(requestBody.env);
        condition.realmSet$name(requestBody.name);
        condition.realmSet$typ(requestBody.typ);
        condition.realmSet$data(requestBody.data);
        condition.realmSet$sharedCount(requestBody.sharedCount);
        condition.realmSet$version(requestBody.version);
        condition.realmSet$updateTime(requestBody.updateTime);
        condition.realmSet$sharedTime(requestBody.sharedTime);

        return condition;
    }

    /**
     * Both outcomes go through fetchCallback.onSuccess on the UI thread. Success sets code 200,
     * the common success message and a body holding the list; failure sets only code 4000 and
     * leaves data unset.
     */
    private void callbackFetchFromLocalResult(boolean success, final List<PureVertexEntity> list, final DataFetchCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> fetchCallback) {
        RxjavaUtil.doInUIThread(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                CommonResponse<CommonResponseBody<PureVertexEntity>> response = new CommonResponse<>();
                if (success) {
                    CommonResponseBody<PureVertexEntity> body = new CommonResponseBody<>();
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

    /**
     * Derives params, cache key and condition exactly as fetchFromLocal does, so both entry points
     * hand identical values to the private overload.
     */
    @Override
    public void fetchFromRemote(String url, String requestMode, boolean useCache, Object requestBodyParams, DataFetchCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> fetchCallback) {
        Map<String, Object> requestParams = generateRequestParams(requestMode, useCache, requestBodyParams, true);
        String cacheKey = generateCacheKey(url, requestParams);

        String queryCondition = generateQueryCondition(requestBodyParams);
        LogUtils.wTag(TAG, "fetchFromRemote: queryCondition=[ " + queryCondition + " ]");

        fetchFromRemote(url, cacheKey, queryCondition, requestBodyParams, requestParams, fetchCallback);
    }

    private void fetchFromRemote(final String url, final String cacheKey, final String queryCondition, final Object requestBodyParams, final Map<String, Object> requestParams, DataFetchCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> fetchCallback) {
    }
}
