/*
 * Serves vertex lists from the local Realm store, filtered by the fields of a
 * GetVertexListRequestBody. fetchFromLocal turns the request into a Realm template entity plus
 * boolean flags and runs an async findAll. It then delivers the result on the UI thread as a
 * CommonResponse, either code 200 with the list or code 4000 on failure. When the local result is
 * empty on a first fetch for the category and condition, and the call is not local-only, it hands
 * over to the private fetchFromRemote instead. generateQueryCondition builds the condition string
 * used for logging and for the first-fetch check.
 */
package com.selvotra.data.center.vertex.fetcher;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.CommonError;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.callback.DataFetchCallback;
import com.selvotra.data.center.database.realm.manager.VertexRealmManager;
import com.selvotra.data.center.fetcher.DataFetcher;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.request.GetVertexListRequestBody;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * Responses carry a plain list of PureVertexEntity in CommonResponseBody.list, unlike the
 * incremental fetcher's nested entity.
 */
public class VertexListDataFetcher extends DataFetcher<CommonResponse<CommonResponseBody<PureVertexEntity>>> {
    private static final String TAG = "VertexListDataFetcher";

    private static volatile VertexListDataFetcher sInstance = null;

    /**
     * Same double-checked singleton as the incremental fetcher; the volatile field guards
     * publication of the instance.
     */
    public static VertexListDataFetcher getInstance() {
        if (sInstance == null) {
            synchronized (VertexListDataFetcher.class) {
                if (sInstance == null) {
                    sInstance = new VertexListDataFetcher();
                }
            }
        }
        return sInstance;
    }

    protected VertexListDataFetcher() {

    }

    @Override
    protected String generateQueryCondition(Object requestObject) {
        StringBuilder conditionBuilder = new StringBuilder();
        if (requestObject instanceof GetVertexListRequestBody) {
            GetVertexListRequestBody requestBody = (GetVertexListRequestBody) requestObject;
            if (!StringUtils.isNullOrEmpty(requestBody.id)) {
                if (conditionBuilder.length() > 0) {
                    conditionBuilder.append(" and ");
                }
                conditionBuilder.append(String.format("id = '%s'", requestBody.id));
            }

            if (!StringUtils.isNullOrEmpty(requestBody.owner)) {
                if (conditionBuilder.length() > 0) {
                    conditionBuilder.append(" and ");
                }
                conditionBuilder.append(String.format("owner = '%s'", requestBody.owner));
            }

            if (!StringUtils.isNullOrEmpty(requestBody.creator)) {
                if (conditionBuilder.length() > 0) {
                    conditionBuilder.append(" and ");
                }
                conditionBuilder.append(String.format("creator = '%s'", requestBody.creator));
            }

            if (!StringUtils.isNullOrEmpty(requestBody.env)) {
                if (conditionBuilder.length() > 0) {
                    conditionBuilder.append(" and ");
                }
                conditionBuilder.append(String.format("env = '%s'", requestBody.env));
            }

            if (!StringUtils.isNullOrEmpty(requestBody.name)) {
                if (conditionBuilder.length() > 0) {
                    conditionBuilder.append(" and ");
                }
                conditionBuilder.append(String.format("name = '%s'", requestBody.name));
            }

            if (!StringUtils.isNullOrEmpty(requestBody.typ)) {
                if (conditionBuilder.length() > 0) {
                    conditionBuilder.append(" and ");
                }
                conditionBuilder.append(String.format("typ = '%s'", requestBody.typ));
            }

            if (!StringUtils.isNullOrEmpty(requestBody.data)) {
                if (conditionBuilder.length() > 0) {
                    conditionBuilder.append(" and ");
                }
                conditionBuilder.append(String.format("data = '%s'", requestBody.data));
            }

            if (requestBody.version >= 0) {
                if (conditionBuilder.length() > 0) {
                    conditionBuilder.append(" and ");
                }
                conditionBuilder.append(String.format("version = '%s'", requestBody.version));
            }

            if (requestBody.updateTime >= 0) {
                if (conditionBuilder.length() > 0) {
                    conditionBuilder.append(" and ");
                }
                conditionBuilder.append(String.format("updateTime = '%s'", requestBody.updateTime));
            }

            if (requestBody.sharedCount >= 0) {
                if (conditionBuilder.length() > 0) {
                    conditionBuilder.append(" and ");
                }
                conditionBuilder.append(String.format("sharedCount = '%s'", requestBody.sharedCount));
            }

            // The six flag terms are appended unconditionally. For a GetVertexListRequestBody the
            // condition therefore always has content, and null is returned only for other request
            // types.
            if (conditionBuilder.length() > 0) {
                conditionBuilder.append(" and ");
            }
            conditionBuilder.append(String.format("fuzzy = '%s'", requestBody.fuzzy));

            if (conditionBuilder.length() > 0) {
                conditionBuilder.append(" and ");
            }
            conditionBuilder.append(String.format("requireHasChildren = '%s'", requestBody.requireHasChildren));

            if (conditionBuilder.length() > 0) {
                conditionBuilder.append(" and ");
            }
            conditionBuilder.append(String.format("findParent = '%s'", requestBody.findParent));

            if (conditionBuilder.length() > 0) {
                conditionBuilder.append(" and ");
            }
            conditionBuilder.append(String.format("relevantToMe = '%s'", requestBody.relevantToMe));

            if (conditionBuilder.length() > 0) {
                conditionBuilder.append(" and ");
            }
            conditionBuilder.append(String.format("onlyOwn = '%s'", requestBody.onlyOwn));

            if (conditionBuilder.length() > 0) {
                conditionBuilder.append(" and ");
            }
            conditionBuilder.append(String.format("findIsolated = '%s'", requestBody.findIsolated));
        }

        return conditionBuilder.length() > 0 ? conditionBuilder.toString() : null;
    }

    /**
     * Parameters and cache key are computed up front because they are only needed if the
     * empty-result path hands over to the remote fetch.
     */
    @Override
    public void fetchFromLocal(String category, String categoryId, boolean isProtocolKeyType, Object requestObject, boolean isOnlyLocal, DataFetchCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        Map<String, Object> parameters = generateRequestParams(categoryId, isProtocolKeyType, requestObject, true);
        String key = generateCacheKey(category, parameters);

        String queryCondition = generateQueryCondition(requestObject);
        LogUtils.wTag(TAG, "fetchFromLocal: queryCondition=[ " + queryCondition + " ]");

        // Only GetVertexListRequestBody is handled; for any other request object no lookup is made
        // and the callback is never invoked.
        if (requestObject instanceof GetVertexListRequestBody) {
            GetVertexListRequestBody requestBody = (GetVertexListRequestBody) requestObject;

            // Field filters travel in the template entity, while the six flags are passed
            // separately to findAllAsync.
            RealmVertexEntity realmVertexEntity = generateRealmVertexEntity(requestBody);
            VertexRealmManager.getInstance().findAllAsync(realmVertexEntity, requestBody.fuzzy, requestBody.requireHasChildren, requestBody.findParent, requestBody.relevantToMe, requestBody.onlyOwn, requestBody.findIsolated, new VertexRealmManager.FindAllCallback() {
                @Override
                public void onFindAll(boolean success, List<PureVertexEntity> list) {
                    if (success) {
                        LogUtils.wTag(TAG, "fetchFromLocal: list=" + list.size());
                        boolean isFirstTime = isFetchFirstTime(category, queryCondition);
                        // Because the condition is never empty for this request type, falling back
                        // depends on this being the first fetch for the category and condition and
                        // the local list being empty. A non-empty list is always returned locally.
                        if ((StringUtils.isNullOrEmpty(queryCondition) || isFirstTime) && ObjectUtils.isEmpty(list)) {
                            // With isOnlyLocal set, an empty first result is still reported as a
                            // success with the empty list.
                            if (!isOnlyLocal) {
                                VertexListDataFetcher.this.fetchFromRemote(category, key, queryCondition, requestObject, parameters, callback);
                            } else {
                                callbackFetchFromLocalResult(true, list, callback);
                            }
                        } else {
                            callbackFetchFromLocalResult(true, list, callback);
                        }
                    } else {
                        // A failed Realm query produces a code-4000 response with no data.
                        callbackFetchFromLocalResult(false, null, callback);
                    }
                }
            });
        }
    }

    /**
     * Copies every filter field from the request into an unmanaged Realm entity through the
     * realmSet$ accessors. The copied fields include sharedTime, which does not appear in the
     * query condition string.
     */
    private RealmVertexEntity generateRealmVertexEntity(GetVertexListRequestBody requestBody) {
        RealmVertexEntity vertexEntity = new RealmVertexEntity();
        vertexEntity.realmSet$id(requestBody.id);
        vertexEntity.realmSet$owner(requestBody.owner);
        vertexEntity.realmSet$creator(requestBody.creator);
        vertexEntity.realmSet$env(requestBody.env);
        vertexEntity.realmSet$name(requestBody.name);
        vertexEntity.realmSet$typ(requestBody.typ);
        vertexEntity.realmSet$data(requestBody.data);
        vertexEntity.realmSet$sharedCount(requestBody.sharedCount);
        vertexEntity.realmSet$version(requestBody.version);
        vertexEntity.realmSet$updateTime(requestBody.updateTime);
        vertexEntity.realmSet$sharedTime(requestBody.sharedTime);
        return vertexEntity;
    }

    /**
     * Switches to the UI thread so callers always receive local results there, whatever thread the
     * Realm callback used.
     */
    private void callbackFetchFromLocalResult(boolean isSuccess, List<PureVertexEntity> list, DataFetchCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {

        RxjavaUtil.doInUIThread(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                CommonResponse<CommonResponseBody<PureVertexEntity>> response = new CommonResponse<>();
                if (isSuccess) {
                    CommonResponseBody<PureVertexEntity> responseBody = new CommonResponseBody<>();
                    responseBody.list = list;
                    response.data = responseBody;
                    response.code = 200;
                    response.message = CommonError.ErrorMessage.COMMON_SUCCESS;
                } else {
                    // On failure only the code is set; data and message stay at their defaults.
                    response.code = 4000;
                }

                // Both outcomes go through onSuccess, so callers must check response.code to tell
                // a failed lookup from a successful one.
                callback.onSuccess(response);
            }
        });
    }

    /**
     * Builds parameters, cache key and condition the same way as fetchFromLocal, then delegates to
     * the private overload.
     */
    @Override
    public void fetchFromRemote(String category, String categoryId, boolean isProtocolKeyType, Object requestObject, DataFetchCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        Map<String, Object> parameters = generateRequestParams(categoryId, isProtocolKeyType, requestObject, true);
        String key = generateCacheKey(category, parameters);

        String queryCondition = generateQueryCondition(requestObject);
        LogUtils.wTag(TAG, "fetchFromRemote: queryCondition=[ " + queryCondition + " ]");

        fetchFromRemote(category, key, queryCondition, requestObject, parameters, callback);
    }

    private void fetchFromRemote(String category, String key, String queryCondition, Object requestObject, Map<String, Object> parameters, DataFetchCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> callback) {
        // Intentionally does nothing; no remote request is made for this fetcher.
    }
}
