/*
 * Keeps a pool of ids stocked, answering from a local Realm store mirrored in CacheManager's
 * memory and requesting more ids from the server when the stock is thin. fetchFromLocal reads
 * every stored id asynchronously and either answers with a synthetic response on the UI thread or
 * falls through to the private fetchFromRemote. That method registers a save trigger that marks
 * the requested count as fetched, then calls VertexServiceModel. A 200 reply is written to both
 * stores and the caller receives the memory stock. Request bodies go as JSON strings, and the
 * query condition keys the first-fetch flag by requested count.
 */
package com.selvotra.data.center.id.fetcher;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.OkLogger;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.CommonError;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.IOTask;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import app.cache.disk.CacheManager;
import com.selvotra.data.center.callback.DataFetchCallback;
import com.selvotra.data.center.database.realm.manager.IdRealmManager;
import com.selvotra.data.center.fetcher.DataFetcher;
import com.selvotra.data.center.id.model.request.GenerateIdListRequestBody;
import com.selvotra.data.center.vertex.model.VertexServiceModel;
import com.selvotra.network.operation.helper.callback.HttpCallback;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;
import com.selvotra.utils.ThreadUtils;

import java.util.List;
import java.util.Map;

/**
 * @desc: 生成id列表请求数据的处理
 */
public class IdListDataFetcher extends DataFetcher<CommonResponse<CommonResponseBody<String>>> {

    /**
     * The fetched list is a pool of ids. Rows in the local Realm store back it, mirrored in
     * CacheManager's memory cache.
     */
    private static final String TAG = IdListDataFetcher.class.getSimpleName();

    /**
     * Created lazily by getInstance; the private constructor rules out other instances.
     */
    private static volatile IdListDataFetcher sInstance;

    public static IdListDataFetcher getInstance() {
        if (sInstance == null) {
            synchronized (IdListDataFetcher.class) {
                if (sInstance == null) {
                    sInstance = new IdListDataFetcher();
                }
            }
        }

        return sInstance;
    }

    private IdListDataFetcher() {
    }

    @Override
    protected String generateQueryCondition(Object params) {
        // E.g. a body with count 50 gives count = '50'; any other params type yields null, so the
        // first-fetch flag falls back to the bare URL.
        StringBuilder queryCondition = new StringBuilder();
        if (params instanceof GenerateIdListRequestBody) {
            GenerateIdListRequestBody realmParams = (GenerateIdListRequestBody) params;
            // 以请求的id个数作为id列表的限定条件
            if (queryCondition.length() > 0) {
                queryCondition.append(" and ");
            }
            queryCondition.append(String.format("count = '%s'", realmParams.count));
        }
        return queryCondition.length() > 0 ? queryCondition.toString() : null;
    }

    @Override
    public void fetchFromLocal(final String finalUrl, String appDataId , boolean needToken, final Object params, final boolean localOnly, final DataFetchCallback<CommonResponse<CommonResponseBody<String>>> callback) {
        // 判断是可以从本地获取数据，还是从远程获取数据

        final Map<String, Object> fixedParams = this.generateRequestParams(appDataId , needToken,params, true);
        // The body is serialized to JSON before the key is made, matching fetchFromRemote below so
        // both paths produce the same key.
        final String cacheKey = this.generateCacheKey(finalUrl, fixedParams);


        // 限定查询的条件：id列表的个数
        final String queryCondition = generateQueryCondition(params);

        LogUtils.wTag(TAG, "fetchFromLocal: queryCondition=[ " + queryCondition + " ]");

        // Params of any other type end the call here without any callback; the token check inside
        // generateRequestParams has already run by this point.
        if (!(params instanceof GenerateIdListRequestBody)) {
            return;
        }

        IdRealmManager.getInstance().findAllAsync(new IdRealmManager.FindAllCallback() {
            @Override
            public void onFindAll(boolean success, List<String> list) {
                // A failed Realm read is reported as a synthetic code 4000 response through
                // onSuccess, not through onFailed.
                if (success) {
                    LogUtils.wTag(TAG, "fetchFromLocal: list=" + list.size());

                    // Stays true for this URL and count until a remote reply has passed through
                    // the save trigger.
                    boolean isFetchFirstTime = isFetchFirstTime(finalUrl, queryCondition);

                    boolean isFetchFromRemote = false;
                    // The local branch runs when ids are stored, or when this count was fetched
                    // before. In the second case an empty list is still fetched from remote unless
                    // localOnly is set.
                    if ((!StringUtils.isNullOrEmpty(queryCondition) && !isFetchFirstTime) || !ObjectUtils.isEmpty(list)) {
                        // 查询所有的id列表，存储到内存中
                        if (ObjectUtils.isNotEmpty(list)) {
                            // Stored ids are mirrored into memory even when a remote top-up
                            // follows.
                            CacheManager.getInstance().saveIdList(list);

                            // Below 100 ids the pool counts as low: 40 stored ids with localOnly
                            // false trigger a remote request and no local callback, while 150 ids,
                            // or 40 with localOnly set, are returned as they are.
                            int count = list.size();
                            // 少于100，说明id池子里面的id还不够多，需要继续从远程请求
                            if (count < 100 && !localOnly) {
                                fetchFromRemote(finalUrl, cacheKey, queryCondition, params, fixedParams, callback);
                                isFetchFromRemote = true;
                            }
                        } else if (!localOnly) {
                            fetchFromRemote(finalUrl, cacheKey, queryCondition, params, fixedParams, callback);
                            isFetchFromRemote = true;
                        }

                        // On this branch the callback receives exactly one of the remote result or
                        // the local list.
                        if (!isFetchFromRemote) {
                            callbackFetchFromLocalResult(true, list, callback);
                        }
                    } else if (!localOnly) {
                        // Reached when nothing is stored and either no condition exists or this
                        // count was never fetched; with localOnly the empty list is returned as a
                        // success instead.
                        fetchFromRemote(finalUrl, cacheKey, queryCondition, params, fixedParams, callback);
                    } else {
                        callbackFetchFromLocalResult(true, list, callback);
                    }
                } else {
                    callbackFetchFromLocalResult(false, null, callback);
                }
            }
        });

    }

    private void callbackFetchFromLocalResult(final boolean success, final List<String> list, final DataFetchCallback<CommonResponse<CommonResponseBody<String>>> callback) {
        // Always delivers through onSuccess on the UI thread, so callers must check code: 200 with
        // the list and a success message, or 4000 with no data after a failed Realm read.
        RxjavaUtil.doInUIThread(new UITask<Void>() {
            @Override
            public void doInUIThread() {

                CommonResponse<CommonResponseBody<String>> responseCommonResponse = new CommonResponse<>();

                if (success) {
                    CommonResponseBody<String> dataResponseBody = new CommonResponseBody<>();
                    dataResponseBody.list = list;
                    responseCommonResponse.data = dataResponseBody;
                    //模拟
                    responseCommonResponse.code = 200;
                    responseCommonResponse.message = CommonError.ErrorMessage.COMMON_SUCCESS;
                } else {
                    // 模拟生成的错误状态
                    responseCommonResponse.code = 4000;
                }
                callback.onSuccess(responseCommonResponse);
            }
        });
    }

    @Override
    public void fetchFromRemote(String finalUrl, String appDataId , boolean needToken, Object params, DataFetchCallback<CommonResponse<CommonResponseBody<String>>> callback) {
        // As in fetchFromLocal, the body goes as a JSON string, keeping the key identical to the
        // local path's.
        Map<String, Object> fixedParams = this.generateRequestParams(appDataId , needToken,params, true);
        String cacheKey = this.generateCacheKey(finalUrl, fixedParams);

        // 限定查询的条件：id列表的个数
        String queryCondition = this.generateQueryCondition(params);

        LogUtils.wTag(TAG, "fetchFromRemote: queryCondition=[ " + queryCondition + " ]");

        this.fetchFromRemote(finalUrl, cacheKey, queryCondition, params, fixedParams, callback);
    }

    private void fetchFromRemote(final String finalUrl , final String cacheKey , final String queryCondition , final Object params , final Map<String, Object> fixedParams , final DataFetchCallback<CommonResponse<CommonResponseBody<String>>> callback) {

        // Runs when the callback saves a response, and marks this URL and count as fetched only if
        // the reply has a non-null list, which makes later fetchData calls try the local store
        // first.
        callback.setSaveTrigger(new DataFetchCallback.SaveTrigger<CommonResponse<CommonResponseBody<String>>>() {
            @Override
            public void onSave(final CommonResponse<CommonResponseBody<String>> response) {
                List<String> list = response.data.list;
                if (list != null) {
                    LogUtils.eTag(TAG, "fetchFromRemote onSave: list=" + list.size());

                    long timeStart0 = System.currentTimeMillis();

                    LogUtils.eTag(TAG, "fetchFromRemote onSave: 00=" + timeStart0);

                    // The flag write is moved to an IO thread and is itself saved asynchronously,
                    // so onSave returns at once and the timestamps measure only the scheduling.
                    RxjavaUtil.doInIOThread(new IOTask<Object>(null) {
                        @Override
                        public void doInIOThread() {
                            LogUtils.eTag(TAG, "fetchFromRemote onSave: thread=" + ThreadUtils
                            .getThreadInfo());
                            saveFetchFirstTimeCacheKeyAsync(finalUrl, queryCondition);
                        }
                    });

                    long timeStart1 = System.currentTimeMillis();
                    LogUtils.eTag(TAG, "fetchFromRemote onSave: 33=" + timeStart1);
                    LogUtils.eTag(TAG, "fetchFromRemote onSave: 44=" + (timeStart1 - timeStart0));
                }
            }
        });

        VertexServiceModel.getInstance().generateIdList(finalUrl, fixedParams, new
                HttpCallback<CommonResponse<CommonResponseBody<String>>>() {
            @Override
            public void onSuccess(CommonResponse<CommonResponseBody<String>> response) {
                Log.e(TAG, "fetchFromRemote: onSuccess" + " response=" + response.code);
                // On 200 the ids go to Realm asynchronously and to memory synchronously, and the
                // reply's list is then replaced by the memory stock list; other codes reach
                // onSuccess unchanged, so callers check code rather than relying on onFailed.
                if (response.code == 200) {
                    // 执行具体的业务逻辑

                    // 执行异步的db操作
                    IdListDataFetcher.this.saveIdList(response.data.list);

                    // 执行同步的cache操作
                    CacheManager.getInstance().saveIdList(response.data.list);
                    // 确保获取的返回数据为所有的缓存的数据，这样可以降低数据库的压力~
                    response.data.list = CacheManager.getInstance().getIdStockList();

                    // 执行对应的回调
                    callback.onSuccess(response);
                } else {
                    // 执行对应的回调
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(Response<CommonResponse<CommonResponseBody<String>>> response) {
                Log.e(TAG, "fetchFromRemote: onFailed" + " response=" + response.getException());
                OkLogger.printStackTrace(response.getException());

                // Transport failures carry the HTTP response's code and message and go to
                // onFailed.
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setErrorCode(response.code());
                errorInfo.setErrorMessage(response.message());
                callback.onFailed(errorInfo);
            }

            @Override
            public void onFinish() {
                Log.e(TAG, "fetchFromRemote: onFinish" + " ==");

                // Passes the request's finish event on to the callback.
                callback.onFinish();
            }
        });
    }

    private void saveIdList(List<String> list) {
        // The Realm insert runs asynchronously, and only a successful insert is logged.
        IdRealmManager.getInstance().insertAllAsync(list, new IdRealmManager.InsertAllCallback() {
            @Override
            public void onInsert(boolean success, List<String> list) {
                if (success) {
                    LogUtils.wTag(TAG, "saveIdList: list=" + list.size());
                }
            }
        });
    }
}
