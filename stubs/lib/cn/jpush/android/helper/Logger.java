// Stand-in for JPush's log helper (cn.jpush.android.helper.Logger), a plain stand-in: warnings go
// to the Android log.
package cn.jpush.android.helper;

import android.util.Log;

public class Logger {

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void ww(String tag, String msg) {
        Log.w(tag, msg);
    }
}
