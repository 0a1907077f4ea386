// Stand-in for RxTool's RxKit (com.tamsiree.rxkit.crash.TCrashTool).
package com.tamsiree.rxkit.crash;

import com.tamsiree.rxkit.TLog;

/**
 * The crash handler: while its profile is enabled it catches every uncaught exception, writes it
 * to the log (TLog), tells the profile's listener, and then hands it on to the handler that was
 * there before. Crashes closer together than minTimeBetweenCrashesMs are handed on unlogged.
 */
public class TCrashTool {

    private static final String TAG = "TCrashTool";

    private static TCrashProfile config = new TCrashProfile();
    private static Thread.UncaughtExceptionHandler previousHandler;
    private static boolean installed;
    private static long lastCrashTime;

    /** Something to be told of each crash the handler catches. */
    public interface EventListener {
        void onCrash(Thread thread, Throwable throwable);
    }

    public static TCrashProfile getConfig() {
        return config;
    }

    public static void setConfig(TCrashProfile profile) {
        config = profile;
        if (profile.enabled && !installed) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(TCrashTool::onCrash);
            installed = true;
        }
    }

    private static void onCrash(Thread thread, Throwable throwable) {
        long now = System.currentTimeMillis();
        if (config.enabled && now - lastCrashTime >= config.minTimeBetweenCrashesMs) {
            lastCrashTime = now;
            TLog.e(TAG, "uncaught exception in " + thread.getName(), throwable);
            if (config.mEventListener != null) {
                config.mEventListener.onCrash(thread, throwable);
            }
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
