// Stand-in for an internal log helper of the vivo push SDK (com.vivo.push.util.p), a plain
// stand-in: the message goes to the Android log.
package com.vivo.push.util;

import android.util.Log;

public class p_2 {

    public static void a(String tag, String msg) {
        Log.e(tag, msg);
    }
}
