// Stand-in for an internal log helper of the JIGUANG core SDK (cn.jiguang.bd.d), a plain stand-in:
// the message goes to the Android log.
package cn.jiguang.bd;

import android.util.Log;

public class d_2 {

    public static void g(String tag, String msg) {
        Log.w(tag, msg);
    }
}
