package com.selvotra.utils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Host helpers for download addresses.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * The host of url, or null when url is not a valid address.
     */
    public static String getHost(String url) {
        try {
            return new URL(url).getHost();
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * url with its host (and port) replaced by host: ("10.0.0.2", "https://a.example/x.apk") gives
     * "https://10.0.0.2/x.apk". A url without "//" comes back unchanged.
     */
    public static String replaceHost(String host, String url) {
        int start = url.indexOf("//");
        if (start < 0) {
            return url;
        }
        int end = url.indexOf('/', start + 2);
        return url.substring(0, start + 2) + host + (end < 0 ? "" : url.substring(end));
    }
}
