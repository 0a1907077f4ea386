/*
 * Supplies a user's notification record list, mainly from local Realm storage through one shared
 * instance. fetchFromLocal first builds request params, a cache key and a text query condition. It
 * then asks NotificationRealmManager for entities filtered by owner uid, type list and page. The
 * result is posted to the UI thread wrapped in a CommonResponse. Remote fetching is chosen only on
 * a first fetch that finds nothing locally when local-only was not requested. The public
 * fetchFromRemote builds the same inputs and then calls the same private overload.
 */
package com.selvotra.data.center.record.notification.fetcher;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.CommonError;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.callback.DataFetchCallback;
import com.selvotra.data.center.database.realm.manager.NotificationRealmManager;
import com.selvotra.data.center.fetcher.DataFetcher;
import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.data.center.notification.model.entity.RealmNotificationEntity;
import com.selvotra.data.center.record.notification.model.request.GetNotificationRecordListRequestBody;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 通知消息记录列表 数据存取器
 */
public class NotificationRecordListDataFetcher extends DataFetcher<CommonResponse<CommonResponseBody<NotificationEntity>>> {
    private static final String TAG = "NotificationRecordListDataFetcher";
    private static volatile NotificationRecordListDataFetcher sInstance;

    private Map<String, Integer> mSaveCountMap = new HashMap<>();

    private NotificationRecordListDataFetcher() {
    }

    public static NotificationRecordListDataFetcher getInstance() {
        if (sInstance == null) {
            synchronized (NotificationRecordListDataFetcher.class) {
                if (sInstance == null) {
                    sInstance = new NotificationRecordListDataFetcher();
                }
            }
        }

        return sInstance;
    }

    ///////////////////////////////////////////////// 本地数据拉取调用 start /////////////////////////////////////////////////

    @Override
    protected String generateQueryCondition(Object bean) {
        // Builds a SQL-like condition from the request body. Example: uid "a'b", types [1,2],
        // pageNo 2, pageSize 10 gives "uid = '' or uid = 'null' or uid = 'a''b' and  ( type = '1'
        // or type = '2' )  order by createTime desc limit 10,10".
        StringBuilder queryConditionsBuilder = new StringBuilder();
        if (bean instanceof GetNotificationRecordListRequestBody) {
            GetNotificationRecordListRequestBody requestBody = (GetNotificationRecordListRequestBody)bean;

            // An id equal to -0x9999 adds no id clause.
            if (requestBody.id != -0x9999) {
                queryConditionsBuilder.append(String.format("id = %d", requestBody.id));
            }

            if (!StringUtils.isNullOrEmpty(requestBody.uid)) {
                if (queryConditionsBuilder.length() > 0) {
                    queryConditionsBuilder.append(" and ");
                }

                // 单引号转义，避免拼接进查询条件时被截断
                queryConditionsBuilder.append(String.format("uid = '' or uid = 'null' or uid = '%s'",
                        requestBody.uid.replace("'", "''")));
            }

            List<String> typeList = requestBody.typeList;
            if (ObjectUtils.isNotEmpty(typeList)) {
                if (queryConditionsBuilder.length() > 0) {
                    queryConditionsBuilder.append(" and ");
                }

                // Parentheses wrap the whole type list once, with the types joined by "or" inside.
                for (int i = 0; i < typeList.size(); i++) {
                    if (i == 0) {
                        queryConditionsBuilder.append(" ( ");
                    }
                    queryConditionsBuilder.append(String.format("type = '%s'",
                            String.valueOf(typeList.get(i)).replace("'", "''")));
                    if (i != typeList.size() - 1) {
                        queryConditionsBuilder.append(" or ");
                    } else {
                        queryConditionsBuilder.append(" ) ");
                    }
                }
            }

            // Always appended for this request type, so the result is never null or empty for a
            // GetNotificationRecordListRequestBody.
            queryConditionsBuilder.append(String.format(" order by createTime desc"));

            // pageNo is 1-based, so the offset is (pageNo - 1) * pageSize. If either value is zero
            // or negative, no limit is added and every match is returned.
            if (requestBody.pageNo > 0 && requestBody.pageSize > 0) {
                queryConditionsBuilder.append(String.format(" limit %d,%d",
                        (requestBody.pageNo - 1) * requestBody.pageSize, requestBody.pageSize));
            }
        }

        // Null only when bean is some other type.
        return queryConditionsBuilder.length() > 0 ? queryConditionsBuilder.toString() : null;
    }

    @Override
    public void fetchFromLocal(
            String url
            , String postJsonWithBase64Encoded
            , boolean encodeWithBase64
            , Object requestBody
            , boolean fetchFromLocalOnly
            , DataFetchCallback< CommonResponse<CommonResponseBody<NotificationEntity>>> callback
    ) {
        Map<String, Object> requestParamsMap = generateRequestParams(
                postJsonWithBase64Encoded
                , encodeWithBase64
                , requestBody
                , true
        );

        // The cache key and params are used only if this path falls through to the remote
        // overload.
        String cacheKey = generateCacheKey(url, requestParamsMap);

        String queryConditions = generateQueryCondition(requestBody);

        LogUtils.wTag(TAG, "fetchFromLocal: queryCondition=[ " +  queryConditions + " ]");

        // For any other requestBody type nothing is queried and callback is not called.
        if (requestBody instanceof GetNotificationRecordListRequestBody) {
            GetNotificationRecordListRequestBody notificationRecordListRequestBody
                    = (GetNotificationRecordListRequestBody) requestBody;

            // The template carries only the owner uid; the type filter and paging go to
            // findAllAsync as separate arguments.
            RealmNotificationEntity realmNotificationEntity
                    = generateRealmNotificationEntity(notificationRecordListRequestBody);

            NotificationRealmManager.getInstance().findAllAsync(
                    realmNotificationEntity
                    , notificationRecordListRequestBody.typeList
                    , false
                    ,false
                    , notificationRecordListRequestBody.pageNo
                    , notificationRecordListRequestBody.pageSize
                    , new NotificationRealmManager.FindAllCallback() {
                        @Override
                        public void onFindAll(boolean success, List<NotificationEntity> notificationEntityList) {
                            if (success) {
                                LogUtils.wTag(TAG, "fetchFromLocal: list=" + notificationEntityList.size());
                                // First-fetch state is tracked per url and condition text, which
                                // includes the paging values.
                                boolean isFirstTimeFetch = isFetchFirstTime(url, queryConditions);
                                // Since queryConditions is non-empty for this request type, a
                                // repeat fetch always returns the local list, even when it is
                                // empty. Only a first fetch with an empty list, and
                                // fetchFromLocalOnly false, goes remote.
                                if (!StringUtils.isNullOrEmpty(queryConditions) && !isFirstTimeFetch) {
                                    callbackFetchFromLocalResult(true, notificationEntityList, callback);
                                } else {
                                    if (ObjectUtils.isEmpty(notificationEntityList)) {
                                        if (fetchFromLocalOnly) {
                                            callbackFetchFromLocalResult(true, notificationEntityList, callback);
                                        } else {
                                            fetchFromRemote(url, cacheKey, queryConditions, requestBody, requestParamsMap, callback);
                                        }
                                    } else {
                                        callbackFetchFromLocalResult(true, notificationEntityList, callback);
                                    }
                                }
                            } else {
                                // A failed local query still reaches callback.onSuccess, but with
                                // code 4000 and no data.
                                callbackFetchFromLocalResult(false, null, callback);
                            }
                        }
                    }
            );
        }
    }

    /**
     * 根据 {@link GetNotificationRecordListRequestBody} 生成 {@link RealmNotificationEntity}
     * @param requestBody {@link GetNotificationRecordListRequestBody}
     * @return {@link RealmNotificationEntity}
     */
    private RealmNotificationEntity generateRealmNotificationEntity(
            GetNotificationRecordListRequestBody requestBody) {
        RealmNotificationEntity realmNotificationEntity = new RealmNotificationEntity();
        // The uid may be null or empty here; it is passed through unchanged.
        realmNotificationEntity.realmSet$owner(requestBody.uid);

        return realmNotificationEntity;
    }

    private void callbackFetchFromLocalResult(
            boolean success
            , List<NotificationEntity> notificationEntityList
            , DataFetchCallback< CommonResponse<CommonResponseBody<NotificationEntity>>> callback
    ) {
        // The response is built and delivered on the UI thread, so callbacks may touch views.
        // Success and failure both arrive through onSuccess and are told apart by code 200 or
        // 4000.
        RxjavaUtil.doInUIThread(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                CommonResponse<CommonResponseBody<NotificationEntity>> response;
                response = new CommonResponse<>();

                if (success) {
                    CommonResponseBody<NotificationEntity> body;
                    body = new CommonResponseBody<>();
                    body.list = notificationEntityList;

                    response.data = body;
                    response.code = 200;
                    response.message = CommonError.ErrorMessage.COMMON_SUCCESS;
                } else {
                    // On failure, data and message stay unset.
                    response.code = 4000;
                }

                callback.onSuccess(response);
            }
        });
    }

    ///////////////////////////////////////////////// 本地数据拉取调用 end /////////////////////////////////////////////////

    ///////////////////////////////////////////////// 远程数据拉取调用 start /////////////////////////////////////////////////

    @Override
    public void fetchFromRemote(
            String url
            , String postJsonWithBase64Encoded
            , boolean encodeWithBase64
            , Object requestBody
            , DataFetchCallback<CommonResponse<CommonResponseBody<NotificationEntity>>> callback
    ) {
        // Prepared like fetchFromLocal except that the last generateRequestParams flag is false.
        Map<String, Object> requestParamsMap = generateRequestParams(
                postJsonWithBase64Encoded
                , encodeWithBase64
                , requestBody
                , false
        );

        String cacheKey = generateCacheKey(url, requestParamsMap);
        String queryConditions = generateQueryCondition(requestBody);

        LogUtils.wTag(TAG, "fetchFromRemote: queryCondition=[ " +  queryConditions + " ]");

        // Delegates to the private overload, which fetchFromLocal also calls directly with its own
        // precomputed key, conditions and params.
        fetchFromRemote(
                url
                , cacheKey
                , queryConditions
                , requestBody
                , requestParamsMap
                , callback
        );
    }

    /**
     * 从服务器拉取通知消息记录列表
     *
     * @param url 请求URL
     * @param cacheKey 缓存key
     * @param queryConditions 查询条件
     * @param requestBody 请求体
     * @param requestParamsMap post参数map
     * @param fetchCallback fetcher状态回调接口
     */
    private void fetchFromRemote(
            String url
            , String cacheKey
            , String queryConditions
            , Object requestBody
            , Map<String, Object> requestParamsMap
            , DataFetchCallback<CommonResponse<CommonResponseBody<NotificationEntity>>> fetchCallback) {

    }


    ///////////////////////////////////////////////// 远程数据拉取调用 end /////////////////////////////////////////////////
}
