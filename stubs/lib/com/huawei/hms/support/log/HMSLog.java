// Stand-in for the Huawei HMS push log helper (com.huawei.hms.support.log.HMSLog), a plain
// stand-in: messages go to the Android log.
package com.huawei.hms.support.log;

import android.util.Log;

public class HMSLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
