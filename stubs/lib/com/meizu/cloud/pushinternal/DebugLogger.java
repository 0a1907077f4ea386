// Stand-in for the Meizu push log helper (com.meizu.cloud.pushinternal.DebugLogger), a plain
// stand-in: messages go to the Android log.
package com.meizu.cloud.pushinternal;

import android.util.Log;

public class DebugLogger {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
