/*
 * Holds one map of string keys to string values, shared by every thread through a
 * ConcurrentHashMap; callers store entries with set and read them with get, which never returns
 * null.
 */
package com.selvotra.utils.aspectj.core;

import app.util2.StringUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Collections;
import java.util.Map;

@SuppressWarnings({"unused"})
public class LogContext {

    public static final String CLIENT_IP = "clientIp";

    public static final String DEVICE_INFO = "deviceInfo";

    public static final String CONTEXT = "context";

    // Returned by get for a null or empty key and for a key with nothing stored.
    private static final String DEFAULT = "-";

    private static final Map<String, String> context;

    static {
        context = new ConcurrentHashMap<String, String>();
    }

    public static Map<String, String> getContext() {
        return Collections.unmodifiableMap(context);
    }

    public static String get(String key) {
        if (StringUtils.isNullOrEmpty(key)) return DEFAULT;
        return StringUtils.emptyToDefault(context.get(key), DEFAULT);
    }

    public static void set(String key, String value) {
        if (StringUtils.isNullOrEmpty(key)) return;
        // A null or empty value deletes the key, so stored values are never empty.
        if (StringUtils.isNullOrEmpty(value)) {
            context.remove(key);
        } else {
            context.put(key, value);
        }
    }
}
