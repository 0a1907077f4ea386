// Stand-in for an internal log helper of the JIGUANG core SDK (cn.jiguang.an.a), a plain stand-in:
// the message goes to the Android log.
package cn.jiguang.an;

import android.util.Log;

public class a {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
