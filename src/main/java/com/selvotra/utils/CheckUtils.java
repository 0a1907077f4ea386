package com.selvotra.utils;

import app.util2.StringUtils;

/**
 * Argument checks that throw with the caller's message.
 */
public final class CheckUtils {

    private CheckUtils() {
    }

    public static <T> T checkNotNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    public static String checkNotEmpty(String str, String message) {
        if (StringUtils.isEmpty(str)) {
            throw new IllegalArgumentException(message);
        }
        return str;
    }

    public static String checkNotBlank(String str, String message) {
        if (StringUtils.isBlank(str)) {
            throw new IllegalArgumentException(message);
        }
        return str;
    }
}
