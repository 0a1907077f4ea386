/*
 * Serves data for a URL either from a local string cache or from the network, choosing by the
 * URL's data-type bits and a per-URL "fetched before" flag. fetchData picks the path, and the
 * safe* wrappers turn a NullPointerException, including the one thrown for a blank token, into a
 * failure callback. Both paths build the same request map and cache key through
 * generateRequestParams and generateCacheKey. The local path parses cached JSON into the
 * callback's type argument, or falls through to the remote path on a miss. Remote requests end in
 * the private fetchFromRemote, which tags the callback with the cache key and posts through
 * SuperHttp.
 */
package com.selvotra.data.center.fetcher;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.selvotra.common.mvx.utils.CommonError;
import com.selvotra.data.center.DataType;
import com.selvotra.data.center.UrlConfig;
import app.cache.disk.CacheManager;
import com.selvotra.data.center.cache.DataCache;
import com.selvotra.data.center.callback.DataFetchCallback;
import com.selvotra.data.center.model.request.BaseRequestBody;
import com.selvotra.data.center.route.utils.RouteHelper;
import com.selvotra.data.center.utils.HttpParamsHelper;
import com.selvotra.network.operation.helper.SuperHttp;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import app.util2.ReflectionUtils;
import app.util2.StringUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * @desc: 数据获取的顶级接口
 */
public abstract class DataFetcher<T> implements IDataFetcher<T> {

    private static final String TAG = DataFetcher.class.getSimpleName();

    @Override
    public void fetchData(String url, String appDataId , Object params, DataFetchCallback<T> callback) {
        // Each flag counts as set only when every bit of that DataType's value is present in the
        // URL's type mask.
        int dataType = UrlConfig.getDataType(url);
        boolean isRealtime = ((dataType & DataType.REAL_TIME.getType()) == DataType.REAL_TIME
                .getType());
        boolean needToken = (dataType & DataType.NEED_TOKEN.getType()) == DataType.NEED_TOKEN
                .getType();

        // With the default null query condition, the flag is keyed by the bare URL, and it stays
        // true until a false value has been cached for that key, so a URL seen for the first time
        // always goes remote.
        boolean isFetchFirstTime = isFetchFirstTime(url, params);

        // The local read here passes localOnly false, so an empty cache entry still falls through
        // to a remote request.
        if (isRealtime || isFetchFirstTime) {
            // 直接远程数据
            this.safeFetchFromRemote(url, appDataId, needToken, params,callback);
        } else {
            // 先取本地数据，本地没有数据时再走远程
            this.safeFetchFromLocal(url, appDataId, needToken, params, false, callback);
        }
    }

    public void safeFetchFromRemote(String finalUrl, String appDataId, boolean needToken, Object
            params, DataFetchCallback<T> callback) {
        // Only NullPointerException is caught, which covers the blank-token exception from
        // checkToken raised while building params; it becomes error code 3000 with whatever
        // message CommonError maps to that code, since the message passed is null, and other
        // exceptions reach the caller.
        try {
            this.fetchFromRemote(finalUrl, appDataId, needToken, params, callback);
        } catch (NullPointerException e) {
            e.printStackTrace();
            callback.onFailed(generateErrorInfo(3000,
                    null));
        }
    }


    public void safeFetchFromLocal(String finalUrl, String appDataId,boolean needToken, Object
            params, boolean localOnly, DataFetchCallback<T>
            callback) {
        // Same guard as safeFetchFromRemote; it covers only work done before fetchFromLocal
        // returns, not a cache callback that runs afterwards.
        try {
            this.fetchFromLocal(finalUrl, appDataId, needToken, params, localOnly, callback);
        } catch (NullPointerException e) {
            e.printStackTrace();
            callback.onFailed(generateErrorInfo(3000,
                    null));
        }
    }

    private boolean checkNeedToken(String url) {
        // Same bit test as in fetchData, for entry points that are not handed a precomputed flag.
        int dataType = UrlConfig.getDataType(url);
        boolean needToken = (dataType & DataType.NEED_TOKEN.getType()) == DataType.NEED_TOKEN
                .getType();
        return needToken;
    }

    /**
     * 通过远程获取数据
     *
     * @param finalUrl
     * @param params
     * @param callback
     */
    @Override
    public void fetchFromRemote(String finalUrl, String appDataId , Object params,
                                DataFetchCallback<T> callback) {
        // The interface entry derives the token flag from the URL and goes through the
        // NullPointerException guard.
        boolean needToken = checkNeedToken(finalUrl);
        this.safeFetchFromRemote(finalUrl, appDataId, needToken, params, callback);
    }

    /**
     * 返回结果可能是有数据，也可能是空数据
     *
     * @param finalUrl
     * @param params
     * @param callback
     */
    @Override
    public void fetchFromLocal(String finalUrl, String appDataId , Object params, DataFetchCallback<T>
            callback) {
        // Unlike fetchData, this entry sets localOnly, so a cache miss yields onDataSuccess(null)
        // instead of a network request.
        boolean needToken = checkNeedToken(finalUrl);
        this.safeFetchFromLocal(finalUrl, appDataId,  needToken, params, true, callback);
    }

    protected Map<String, Object> generateRequestParams(String appDataId,
                                                        boolean needToken, Object
                                                                params) {
        // The default keeps the body as a nested map rather than a JSON string.
        return generateRequestParams(appDataId, needToken,params, false);
    }

    protected Map<String, Object> generateRequestParams(String appDataId,
                                                        boolean needToken, Object params, boolean
                                                                requestBodyAsJSON) {
        // The result always holds a single "body" entry built from params' fields by reflection,
        // minus the listed names; with requestBodyAsJSON the map {"body": {...}} becomes {"body":
        // "<that map as JSON text>"}.
        Map<String, Object> getParams = new HashMap<>();

        // Runs before the reflection read so the read sees the token just set on params, and it
        // throws NullPointerException when a token is needed but blank.
        this.updateParams(needToken, params);

        Map<String, Object> fieldNameAsKeyValuesWithoutClassType =
                ReflectionUtils.getAllFieldsAsMap(params, Object.class
                        .getName(), "serialVersionUID", "id", "DEFAULT_LONG_VALUE", "DEFAULT_INT_VALUE",
                        "INVALID_INT_VALUE");

        if (requestBodyAsJSON) {
            String requestBody = JSON.toJSONString(fieldNameAsKeyValuesWithoutClassType);
            getParams.put("body", requestBody);
        } else {
            getParams.put("body", fieldNameAsKeyValuesWithoutClassType);
        }

        Log.w(TAG, "generateRequestParams: getParams=" + getParams);
        return getParams;
    }

    protected void updateParams(boolean needToken , Object params) {
        // Mutates the caller's params object, and sets and checks the token only when needToken
        // holds and params is a BaseRequestBody; any other params type goes out with no token and
        // no blank check.
        if (needToken && params instanceof BaseRequestBody) {
            String token = CacheManager.getInstance().getToken();
            ((BaseRequestBody)params).token = token;
            // 检测token是否为空，如果为空则抛出空指针异常，提前中断请求
            this.checkToken(token);
        }
    }

    private void checkToken(String token) {
        // The exception thrown here is what the safe* wrappers turn into error code 3000.
        if (StringUtils.isBlank(token)) {
            throw new NullPointerException("token is blank...");
        }
    }

    /**
     * 组合url和getParams作为缓存的key
     * @param finalUrl
     * @param params
     * @return
     */
    protected String generateCacheKey(String finalUrl, Map<String, Object> params) {
        // The key is the URL, a slash and the JSON of the whole request map, e.g. url u with
        // {"body":{"a":1}} gives u/{"body":{"a":1}}, so any change in params gives a different
        // key.
        String jsonStr = JSON.toJSONString(params);
        Log.w(TAG, "generateCacheKey: jsonStr=" + jsonStr);
        String cacheKey = finalUrl + "/" + jsonStr;
        return cacheKey;
    }

    protected boolean isFetchFirstTime(String finalUrl, Object params) {
        String queryCondition = generateQueryCondition(params);
        return isFetchFirstTime(finalUrl, queryCondition);
    }

    /**
     * 生成具体的查询条件，应用于save和load过程中，用于标识保存或者加载数据的条件
     * @param params
     * @return
     */
    protected String generateQueryCondition(Object params) {
        // Returning null keys the first-fetch flag by the bare URL, shared by all params sent to
        // that URL.
        return null;
    }

    protected boolean isFetchFirstTime(String finalUrl, String queryCondition) {
        String isFirstFetchCacheKey = this.generateFetchFirstTimeCacheKey(finalUrl, queryCondition);
        String isFirstFetchValue = DataCache.getInstance().load(isFirstFetchCacheKey);
        Log.i(TAG, "isFetchFirstTime: queryCondition=" + queryCondition + " isFirstFetchValue=" +
                isFirstFetchValue);
        // A missing entry means never fetched, so true is returned; parseBoolean gives true only
        // for "true" in any case, so a stored "false" or any other text reads as false.
        if (isFirstFetchValue != null) {
            try {
                boolean isFetchFirstTime = Boolean.parseBoolean(isFirstFetchValue);
                return isFetchFirstTime;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * 空字符串的时候finalUrl(不加参数)当做key，否则finalUrl拼接queryCondition当做key
     * @param finalUrl
     * @param queryCondition
     * @return
     */
    protected String generateFetchFirstTimeCacheKey(String finalUrl, String queryCondition) {
        // E.g. URL u with condition count = '50' gives key u_count = '50', while a null or empty
        // condition gives u.
        if (!StringUtils.isNullOrEmpty(queryCondition)) {
            return String.format("%s_%s" , finalUrl , queryCondition);
        } else {
            return finalUrl;
        }
    }

    protected void saveFetchFirstTimeCacheKeyAsync(String finalUrl, String queryCondition) {
        // 异步保存首次获取数据之后的标志缓存
        String isFirstFetchCacheKey = generateFetchFirstTimeCacheKey(finalUrl, queryCondition);
        // Writes false under the same key isFetchFirstTime reads, so later fetchData calls for
        // this URL and condition take the local path unless the URL is realtime; the save is
        // async, so a call made before it completes can still see the URL as new.
        DataCache.getInstance().saveAsync(isFirstFetchCacheKey, false, new DataCache
                .SaveCacheCallback() {
            @Override
            public void onSuccess() {
                Log.v(TAG, "saveFetchFirstTimeCacheKeyAsync: onSuccess=");
            }
        });
    }

    protected Object getFieldValueByName(String fieldName, Object object){
        return ReflectionUtils.getFieldValueByName(fieldName , object);
    }

    protected ErrorInfo generateErrorInfo(int errorCode , String errorMessage) {
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setErrorCode(errorCode);
        // A blank message is replaced by the text CommonError maps to errorCode.
        errorInfo.setErrorMessage(StringUtils.isBlank(errorMessage) ? CommonError
                .getErrorMessage(errorCode) : errorMessage);
        return errorInfo;
    }

    /**
     * 从本地缓存获取数据；localOnly为false时，本地没有数据则从远程获取
     *
     * 确保数据一定是String类型的返回，才能判断是否为空字符串
     * @param finalUrl
     * @param params
     * @param localOnly
     * @param callback
     */
    public void fetchFromLocal(final String finalUrl, String appDataId ,boolean needToken , Object params, final boolean localOnly, final DataFetchCallback<T> callback) {
        final Map<String, Object> fixedParams = this.generateRequestParams(appDataId , needToken,params);
        // Built the same way as on the remote path, so the lookup key equals the tag the remote
        // path sets on the callback.
        final String cacheKey = this.generateCacheKey(finalUrl, fixedParams);
        long timeStart0 = System.currentTimeMillis();
        Log.w(TAG, "fetchFromLocal: 00=" + timeStart0);
        DataCache.getInstance().loadAsync(cacheKey, new DataCache.LoadCacheCallback() {
            @Override
            public void onSuccess(String data) {
                // On a miss the cache key is handed on as the request tag; with localOnly set, the
                // callback gets null data instead.
                if (StringUtils.isNullOrEmpty(data)) {
                    if (!localOnly) {
                        fetchFromRemote(finalUrl, cacheKey,  fixedParams, callback);
                    } else {
                        callback.onDataSuccess(null);
                    }
                } else {
                    // The target type is read from the callback's generic superclass, so the
                    // callback's class must extend a parameterized type whose first type argument
                    // is the data type, as an anonymous subclass naming a concrete type does.
                    Type callbackType = callback.getClass().getGenericSuperclass();
                    Type dataType = ((ParameterizedType) callbackType).getActualTypeArguments()[0];
                    Log.i(TAG, "fetchFromLocal: type = " + dataType);

                    T object = JSON.parseObject(data, dataType);
                    callback.onDataSuccess(object);
                }
            }
        });
        // These timestamps bracket only the loadAsync call itself, not the handling in onSuccess.
        long timeStart1 = System.currentTimeMillis();
        Log.w(TAG, "fetchFromLocal: 11=" + timeStart1);
        Log.w(TAG, "fetchFromLocal: 22=" + (timeStart1 - timeStart0));
    }

    public void fetchFromRemote(String finalUrl, String appDataId , boolean needToken,Object params, DataFetchCallback<T> callback) {
        // Builds the same params and key as fetchFromLocal, then goes straight to the network.
        Map<String, Object> fixedParams = this.generateRequestParams(appDataId, needToken, params);
        String cacheKey = this.generateCacheKey(finalUrl, fixedParams);

        this.fetchFromRemote(finalUrl, cacheKey, fixedParams, callback);
    }

    /**
     * 这是从远程获取数据的终端，都要经过这里
     *
     * 请求之前统一更新路由优化相关的请求头，并生成最终的优化url
     * @param finalUrl
     * @param cacheKey
     * @param fixedParams
     * @param callback
     */
    private void fetchFromRemote(final String finalUrl, String cacheKey, Map<String, Object>
            fixedParams, DataFetchCallback<T> callback) {
        SuperHttp superHttp = SuperHttp.getInstance();
        // The callback carries the same key the local path looks up.
        callback.setTag(cacheKey);

        // 先更新路由优化相关的请求头
        Map<String, String> headers = HttpParamsHelper.getCommonHeadersWithIdentity();
        HttpParamsHelper.updateHeadersConsideringRouteOptimization(headers, finalUrl);
        // 再根据最新的路由优化头，生成最终的优化url
        String optimizeUrl = RouteHelper.getInstance().generateOptimalUrl(finalUrl);
        // The request goes to the route-optimized URL, not finalUrl, carrying the cache key and
        // the request map.
        superHttp.post(optimizeUrl, cacheKey, fixedParams, callback);
    }

}
