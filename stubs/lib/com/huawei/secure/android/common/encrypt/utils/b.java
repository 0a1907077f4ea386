// Stand-in for an internal log helper of Huawei's secure library
// (com.huawei.secure.android.common.encrypt.utils.b), a plain stand-in: the message goes to the
// Android log.
package com.huawei.secure.android.common.encrypt.utils;

import android.util.Log;

public class b {

    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }
}
