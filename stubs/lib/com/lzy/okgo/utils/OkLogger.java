// Stand-in for OkGo 3 (com.lzy.okgo.utils.OkLogger): OkGo's log output.
package com.lzy.okgo.utils;

import android.util.Log;

public class OkLogger {
    private static final String TAG = "OkGo";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void printStackTrace(Throwable t) {
        if (t != null) Log.e(TAG, String.valueOf(t.getMessage()), t);
    }
}
