package com.selvotra.utils;

import android.util.Log;

/**
 * App-wide logging: every call goes to android.util.Log unless CONFIG.logSwitch is off.
 * The numbered forms (log, println, printLog, print) take an android.util.Log priority.
 */
public final class LogUtils {

    public static final String TAG = "LogUtils";

    public static final Config CONFIG = new Config();

    /**
     * The same settings as CONFIG.
     */
    public static final Config config = CONFIG;

    private LogUtils() {
    }

    public static class Config {

        public boolean logSwitch = true;

        public String globalTag = TAG;
    }

    public static void log(final int type, final String tag, final Object... contents) {
        if (!CONFIG.logSwitch) {
            return;
        }
        int priority = type & 0x0f;
        if (priority < Log.VERBOSE || priority > Log.ASSERT) {
            priority = Log.DEBUG;
        }
        String logTag = tag == null || tag.trim().isEmpty() ? CONFIG.globalTag : tag;
        Log.println(priority, logTag, join(contents));
    }

    private static String join(final Object... contents) {
        if (contents == null) {
            return "null";
        }
        if (contents.length == 1) {
            return String.valueOf(contents[0]);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(contents[i]);
        }
        return sb.toString();
    }

    public static void println(final int type, final String tag, final Object... contents) {
        log(type, tag, contents);
    }

    public static void printLog(final int type, final String tag, final Object... contents) {
        log(type, tag, contents);
    }

    public static void print(final int type, final String tag, final Object... contents) {
        log(type, tag, contents);
    }

    public static void print(final Object... contents) {
        log(Log.DEBUG, null, contents);
    }

    public static void v(final Object... contents) {
        log(Log.VERBOSE, null, contents);
    }

    public static void vTag(final String tag, final Object... contents) {
        log(Log.VERBOSE, tag, contents);
    }

    public static void d(final Object... contents) {
        log(Log.DEBUG, null, contents);
    }

    public static void debug(final Object... contents) {
        log(Log.DEBUG, null, contents);
    }

    public static void dTag(final String tag, final Object... contents) {
        log(Log.DEBUG, tag, contents);
    }

    public static void i(final Object... contents) {
        log(Log.INFO, null, contents);
    }

    public static void logInfo(final Object... contents) {
        log(Log.INFO, null, contents);
    }

    public static void iTag(final String tag, final Object... contents) {
        log(Log.INFO, tag, contents);
    }

    public static void w(final Object... contents) {
        log(Log.WARN, null, contents);
    }

    public static void wTag(final String tag, final Object... contents) {
        log(Log.WARN, tag, contents);
    }

    public static void e(final Object... contents) {
        log(Log.ERROR, null, contents);
    }

    public static void eTag(final String tag, final Object... contents) {
        log(Log.ERROR, tag, contents);
    }
}
