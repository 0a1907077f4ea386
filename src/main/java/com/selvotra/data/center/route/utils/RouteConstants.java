/*
 * Collects fixed values for routing and app download: per-environment hosts and ports with the
 * base URLs built from them, the route service name, route credentials and APK download locations.
 * Fields that call UrlHelper or read CommonConstants are set when the class loads, in declaration
 * order, so a field can only use those declared above it.
 */
package com.selvotra.data.center.route.utils;

import com.selvotra.common.mvx.utils.CommonConstants;
import com.selvotra.data.center.UrlHelper;

public class RouteConstants {
    public static final String URL_HOST_DEV = "http://192.168.1.32";
    public static final String URL_HOST_TEST = "http://test-host.example";
    public static final String URL_HOST_PROD = "http://prod-host.example";
    public static final int URL_PORT_DEV = 32778;
    public static final int URL_PORT_TEST = 81;
    public static final int URL_PORT_PROD = 81;
    public static final String APK_SHARE_URL = "http://share.example/index_m.html";
    public static final String APP_CODE = CommonConstants.APP_CODE;
    public static final String ROUTE_APP_ID_TENCLOUD = "tencloud";
    /**
     * Each domain name pairs one host with its matching port through UrlHelper.getBaseUrl, so the
     * dev base uses port 32778 and the test and prod bases use 81.
     */
    public static final String URL_DOMAIN_NAME_DEV = UrlHelper.getBaseUrl(URL_HOST_DEV, URL_PORT_DEV);
    public static final String URL_DOMAIN_NAME_TEST = UrlHelper.getBaseUrl(URL_HOST_TEST, URL_PORT_TEST);
    public static final String URL_DOMAIN_NAME_PROD = UrlHelper.getBaseUrl(URL_HOST_PROD, URL_PORT_PROD);
    /**
     * The backend base comes from the system property ido.backend.url (default this machine),
     * without its trailing slash.
     */
    public static final String URL_DOMAIN_NAME_BASE = System.getProperty("ido.backend.url", "http://127.0.0.1:8080/").replaceAll("/+$", "");
    public static final String ROUTE_SERVICE_NAME_EVENT_COMM = "event-comm-svc";
    public static final String URL_DOMAIN_NAME_APP_CONFIG_BASE = "http://cfg.example:81";

    public static final String ROUTE_ACCESS_KEY = CommonConstants.TEN_SDK_ACCESS_KEY;
    public static final String ROUTE_SECRET_KEY = CommonConstants.TEN_SDK_SECRET_KEY;

    public static final String APK_URL_BASE = "https://apk-bucket.example";
    /**
     * The file name templates keep their %s placeholder; none of these constants fills it.
     */
    public static final String APK_DYNAMIC_DEV = "DevIDo-V%s.apk";
    public static final String APK_URL_DYNAMIC_DEV = UrlHelper.getApkDynamicUrl(APK_URL_BASE, APK_DYNAMIC_DEV);
    public static final String APK_DYNAMIC_TEST = "TestIDo-V%s.apk";
    public static final String APK_URL_DYNAMIC_TEST = UrlHelper.getApkDynamicUrl(APK_URL_BASE, APK_DYNAMIC_TEST);
    public static final String APK_DYNAMIC_PROD = "RealIDo-V%s.apk";
    public static final String APK_URL_DYNAMIC_PROD = UrlHelper.getApkDynamicUrl(APK_URL_BASE, APK_DYNAMIC_PROD);
    /**
     * DEBUG true picks dev whatever TEST is; with DEBUG false, TEST true picks test and TEST false
     * picks prod.
     */
    public static final String APK_URL_DYNAMIC = !CommonConstants.DEBUG ? CommonConstants.TEST ? APK_URL_DYNAMIC_TEST : APK_URL_DYNAMIC_PROD : APK_URL_DYNAMIC_DEV;

}
