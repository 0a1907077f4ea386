/*
 * Holds path names for the config endpoints and two URLs that UrlHelper.getUrl builds from them
 * when the class loads; only the get-config URL gets a trailing slash.
 */
package com.selvotra.data.center.config.utils;

import com.selvotra.data.center.UrlHelper;

/**
 * @desc: 跟配置相关的Url。
 */
public class ConfigUrls {

    public static final String URL_GET_CONFIG_BASE = "get_config";
    public static final String URL_REFRESH_CONFIG_BASE = "refresh_config";

    public static final String URL_GET_APP_CONFIG_BASE = UrlHelper.getUrl(URL_GET_CONFIG_BASE + "/", true);
    public static final String URL_GET_APP_CONFIG_LIST_BASE = UrlHelper.getUrl("list_versions", true);
}
