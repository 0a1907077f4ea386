/*
 * Builds HTTP header maps for requests. There is a base map carrying appCode, variants that add
 * the token or an Accept-Encoding value, a separate set for IM calls, and a Host override for
 * route optimization. Each getter returns a new HashMap, so callers can add to it without
 * affecting later calls. Token values are read from CacheManager on every call, so each map
 * reflects the token cached at that moment.
 */
package com.selvotra.data.center.utils;

import app.cache.disk.CacheManager;
import com.selvotra.data.center.route.utils.RouteConstants;
import com.selvotra.data.center.route.utils.RouteHelper;
import app.util2.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class HttpParamsHelper {

    private static final String TAG = HttpParamsHelper.class.getSimpleName();

    // 禁止直接使用无参构造
    private HttpParamsHelper() {

    }

    public static Map<String, String> getCommonHeadersWithoutToken() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("appCode", RouteConstants.APP_CODE);
        return headerMap;
    }

    /**
     * Holds only Accept-Encoding; appCode and token are absent.
     */
    public static Map<String, String> getCommonHeadersWithGZip() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Accept-Encoding", "gzip, deflate");
        return headerMap;
    }

    public static Map<String, String> getCommonHeaders() {
        Map<String, String> headerMap = getCommonHeadersWithoutToken();
        // HashMap accepts null values, so a missing token still produces a "token" entry.
        headerMap.put("token", CacheManager.getInstance().getToken());
        return headerMap;
    }

    public static Map<String, String> getCommonHeadersWithIdentityExcludeToken() {
        Map<String, String> headerMap = getCommonHeadersWithoutToken();
        headerMap.put("Accept-Encoding", "identity");
        return headerMap;
    }

    public static Map<String, String> getCommonHeadersWithIdentity() {
        Map<String, String> headerMap = getCommonHeadersWithIdentityExcludeToken();
        headerMap.put("token", CacheManager.getInstance().getToken());
        return headerMap;
    }

    public static Map<String, String> getIMHeaders() {
        Map<String, String> headerMap = new HashMap<>();
        // IM headers start from their own map rather than the common one, so they carry no
        // appCode.
        headerMap.put("stage", "pro");
        headerMap.put("token", CacheManager.getInstance().getToken());
        return headerMap;
    }

    public static Map<String, String> getIMHeadersWithIdentity() {
        Map<String, String> headerMap = getIMHeaders();
        headerMap.put("Accept-Encoding", "identity");
        return headerMap;
    }

    /**
     * Changes the passed map in place. A blank replacement host leaves the map untouched, so any
     * existing Host entry stays.
     */
    public static void updateHeadersConsideringRouteOptimization(Map<String, String> headersMap, String urlStr) {
        String replaceHost = RouteHelper.getInstance().getReplacedHost(urlStr);
        if (! StringUtils.isBlank(replaceHost)) {
            headersMap.put("Host", replaceHost);
        }
    }

}
