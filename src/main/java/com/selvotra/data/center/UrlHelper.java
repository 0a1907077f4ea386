package com.selvotra.data.center;

import com.selvotra.data.center.route.utils.RouteConstants;

/**
 * Url 辅助类
 */

public class UrlHelper {
    private static final String URL_VERSION_DOMAIN_NAME_BASE = System.getProperty("ido.backend.url", "http://127.0.0.1:8080/").replaceAll("/+$", "");

    private UrlHelper() {
    }

    public static String getUrl(String path) {
        return getUrl(path, false);
    }

    /**
     * When isGetVersion is true the version-service base (the ido.backend.url setting) is used,
     * otherwise the RouteConstants base. The parts are joined with one slash, so a path with a leading slash
     * yields "//".
     */
    public static String getUrl(String path, boolean isGetVersion) {
        if (isGetVersion) {
            return String.format("%s/%s", URL_VERSION_DOMAIN_NAME_BASE, path);
        }

        return String.format("%s/%s", RouteConstants.URL_DOMAIN_NAME_BASE, path);
    }

    public static String getDomainNameBase(boolean isGetVersion) {
        if (isGetVersion) {
            return URL_VERSION_DOMAIN_NAME_BASE;
        }

        return RouteConstants.URL_DOMAIN_NAME_BASE;
    }

    public static String getApkDynamicUrl(String host, String path) {
        return String.format("%s/%s", host, path);
    }

    public static String getBaseUrl(String host, int port) {
        // The port is formatted as text. For example, host "h" and port 8080 give "h:8080", and no
        // scheme is added.
        return String.format("%s:%s", host, port);
    }
}
