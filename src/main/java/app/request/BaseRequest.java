/*
 * Base for route-keyed requests that can be served from a file cache or the network. request
 * chooses a path from the route's data-type flags and a stored refresh flag. requestCached reads
 * only the cache, and requestRemote goes only to the network. Both paths run through wrappers that
 * turn a NullPointerException, including the one thrown for a blank token, into error 3000 on the
 * callback. Subclasses supply fetchRemote and buildQueryCondition. The default fetchFromLocal
 * reads a JSON cache entry and falls back to a POST when the entry is empty.
 */
package app.request;

import com.selvotra.data.center.DataType;
import com.selvotra.data.center.UrlHelper;
import com.selvotra.data.center.model.request.BaseRequestBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import app.common.support.ErrorMessages;
import app.config.endpoint.RouteConfigManager;
import app.data.center.DataRegistry;
import app.navigation.RequestHeaders;
import app.net.errors.BaseCallback;
import app.util.text.StringHelper;
import app.util2.ReflectionUtils;
import app.util2.StringUtils;
import net.rentarex.NetHelper;
import app.upload2.UploadRequester;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest<T> implements RequestHandler<T> {
    public static final String TAG = "b";

    @Override
    public void request(String resolveRouteKey, String resolveName, Object body, BaseCallback<T> callback) {
        int flagsByRouteKey = DataRegistry.typeFlagsFor(resolveRouteKey);
        // The flags form a bit set and only the REAL_TIME bit is tested, so a route marked
        // real-time goes to the network whatever other bits are set.
        boolean isRealTime = (flagsByRouteKey & DataType.REAL_TIME.getType()) == DataType.REAL_TIME.getType();
        boolean isNeedToken = hasTokenFlag(flagsByRouteKey);
        // Reads the stored refresh flag for this route and query; a missing entry counts as
        // needing a refresh.
        boolean isNeedRefresh = isNeedRefresh(resolveRouteKey, buildQueryCondition(body));
        if (isRealTime || isNeedRefresh) {
            fetchRemoteSafely(resolveRouteKey, resolveName, isNeedToken, body, callback);
        } else {
            // doNotFetchRemote is false here, so an empty cache entry still leads to a network
            // call.
            fetchLocalSafely(resolveRouteKey, resolveName, isNeedToken, body, false, callback);
        }
    }

    public final boolean hasTokenFlag(int flagsByRouteKey) {
        return (flagsByRouteKey & DataType.NEED_TOKEN.getType()) == DataType.NEED_TOKEN.getType();
    }

    /**
     * Same bit test as hasTokenFlag, but looks the flags up from the route key first.
     */
    public final boolean isTokenRequired(String resolveRouteKey) {
        int flagsByRouteKey = DataRegistry.typeFlagsFor(resolveRouteKey);
        return (flagsByRouteKey & DataType.NEED_TOKEN.getType()) == DataType.NEED_TOKEN.getType();
    }

    @Override
    public void requestCached(String resolveRouteKey, String resolveName, Object body, BaseCallback<T> callback) {
        // doNotFetchRemote is true, so an empty entry completes with onSuccess(null) instead of a
        // network call.
        fetchLocalSafely(resolveRouteKey, resolveName, isTokenRequired(resolveRouteKey), body, true, callback);
    }

    @Override
    public void requestRemote(String resolveRouteKey, String resolveName, Object body, BaseCallback<T> callback) {
        fetchRemoteSafely(resolveRouteKey, resolveName, isTokenRequired(resolveRouteKey), body, callback);
    }

    /**
     * Only NullPointerException is caught; other runtime exceptions reach the caller.
     */
    public void fetchLocalSafely(String routeKey, String resolveName, boolean isNeedToken, Object body, boolean doNotFetchRemote, BaseCallback<T> callback) {
        try {
            fetchFromLocal(routeKey, resolveName, isNeedToken, body, doNotFetchRemote, callback);
        } catch(NullPointerException e) {
            e.printStackTrace();
            ErrorInfo error = new ErrorInfo();
            error.setErrorCode(3000);
            error.setErrorMessage(StringUtils.isBlank(null) ? ErrorMessages.getMessage(3000) : null);
            callback.onError(error);
        }
    }

    public void fetchRemoteSafely(String routeKey, String resolveName, boolean isNeedToken, Object body, BaseCallback<T> callback) {
        try {
            fetchRemote(routeKey, resolveName, isNeedToken, body, callback);
        } catch(NullPointerException e) {
            e.printStackTrace();
            ErrorInfo error = new ErrorInfo();
            error.setErrorCode(3000);
            error.setErrorMessage(StringUtils.isBlank(null) ? ErrorMessages.getMessage(3000) : null);
            callback.onError(error);
        }
    }

    public void fetchFromLocal(String routeKey, String resolveName, boolean isNeedToken, Object body, boolean doNotFetchRemote, BaseCallback<T> callback) {
        // The body is kept as a map, and id is added to the names passed with serialVersionUID and
        // the default constants, unlike the remote parameters.
        Map params = buildParams(isNeedToken, body, false, true);
        // The key is the route key, a slash, then the JSON of the params map.
        String key = buildUrl(routeKey, params);
        long t1 = System.currentTimeMillis();
        FileCache.getInstance().readCacheAsync(key, new FileCache.LoadCallback() {
            @Override
            public void onLoaded(String jsonData) {
                // An empty entry is treated as a cache miss.
                if (StringUtils.isEmpty(jsonData)) {
                    if (!doNotFetchRemote) {
                        // The cache key is passed as resolveName, which fetchFromRemote stores in
                        // callback.cacheKey and hands to postJson.
                        fetchFromRemote(routeKey, key, params, callback);
                    } else {
                        callback.onSuccess((T) null);
                    }
                } else {
                    // Reads the target type from the callback's generic superclass. The callback
                    // class must therefore extend a parameterized type, or the cast to
                    // ParameterizedType throws.
                    Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                    T parsed = com.alibaba.fastjson.JSON.parseObject(jsonData, type);
                    callback.onSuccess(parsed);
                }
            }
        });
        long t2 = System.currentTimeMillis();
    }

    public final void fetchFromRemote(String routeKey, String resolveName, Map<String, Object> params, BaseCallback<T> callback) {
        NetHelper helper = NetHelper.getInstance();
        // The callback carries the cache key into the POST.
        callback.cacheKey = resolveName;
        RequestHeaders.addHostHeader(RequestHeaders.createTokenHeaders(), routeKey);
        String url = RouteConfigManager.getInstance().resolveUrl(routeKey);
        // A route key without "://" is a path and is expanded to a full URL, as in
        // CommonServiceModel.
        if (url.indexOf("://") < 0) {
            url = UrlHelper.getUrl(url);
        }
        ((UploadRequester) helper.engine).postJson(url, resolveName, null, params, callback);
    }

    public abstract void fetchRemote(String url, String cacheKey, boolean isNeedToken, Object params, BaseCallback<T> callback);

    /**
     * For example, route key r with params holding only body {"id":"1"} gives
     * r/{"body":{"id":"1"}}.
     */
    public String buildUrl(String routeKey, Map<String, Object> params) {
        StringBuilder sb = new StringBuilder(routeKey);
        sb.append("/").append(com.alibaba.fastjson.JSON.toJSONString(params));
        return sb.toString();
    }

    public abstract String buildQueryCondition(Object body);

    /**
     * Returns the stored flag for this route and query, or true when nothing is stored.
     * Boolean.parseBoolean turns any text other than true, in any case, into false.
     */
    public boolean isNeedRefresh(String routeKey, String queryCondition) {
        String key = buildKey(routeKey, queryCondition);
        String cache = FileCache.getInstance().readCache(key);
        if (null != cache) {
            try {
                return Boolean.parseBoolean(cache);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Without a condition, the key is the route key itself.
     */
    public String buildKey(String routeKey, String queryCondition) {
        return !StringUtils.isEmpty(queryCondition)
                ? StringHelper.buildThreeStrings(routeKey, "_", queryCondition)
                : routeKey;
    }

    /**
     * Mutates the body: when a token is needed and the body is a BaseRequestBody, the current
     * token is written in first. A blank token then throws NullPointerException, which the safe
     * wrappers report as error 3000.
     */
    public Map buildParams(boolean isNeedToken, Object body, boolean bodyToJson, boolean includeId) {
        Map getParams = new HashMap();
        if (isNeedToken) {
            if (body instanceof BaseRequestBody) {
                String token = CacheManager.getInstance().getToken();
                BaseRequestBody requestBody = (BaseRequestBody) body;
                requestBody.token = token;
                boolean isBlank = StringUtils.isBlank(token);
                if (isBlank) {
                    throw new NullPointerException("token is blank...");
                }
            }
        }
        Map<String, Object> bodyMap = includeId
                ? ReflectionUtils.collectFieldValues(body, Object.class.getName(), "serialVersionUID", "id", "DEFAULT_LONG_VALUE", "DEFAULT_INT_VALUE", "INVALID_INT_VALUE")
                : ReflectionUtils.collectFieldValues(body, Object.class.getName(), "serialVersionUID", "DEFAULT_LONG_VALUE", "DEFAULT_INT_VALUE", "INVALID_INT_VALUE");
        // The remote path sends the body as a JSON string, while the cache path keeps a nested map
        // so it appears as nested JSON in the key.
        if (bodyToJson) {
            getParams.put("body", com.alibaba.fastjson.JSON.toJSONString(bodyMap));
        } else {
            getParams.put("body", bodyMap);
        }
        return getParams;
    }
}
