// Stand-in for an internal log helper of the JPush SDK (cn.jpush.android.r.b), a plain stand-in:
// the message goes to the Android log.
package cn.jpush.android.r;

import android.util.Log;

public class b {

    public static void f(String tag, String msg) {
        Log.w(tag, msg);
    }
}
