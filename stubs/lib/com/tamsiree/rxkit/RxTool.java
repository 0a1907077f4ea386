// Stand-in for RxTool's RxKit (com.tamsiree.rxkit.RxTool).
package com.tamsiree.rxkit;

import android.content.Context;

import com.tamsiree.rxkit.crash.TCrashProfile;

/**
 * Holds the application context for the other tools; init() must be called first, once.
 */
public class RxTool {

    private static final RxTool INSTANCE = new RxTool();
    private static Context context;

    public static RxTool init(Context context) {
        Context applicationContext = context.getApplicationContext();
        RxTool.context = applicationContext != null ? applicationContext : context;
        return INSTANCE;
    }

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("call RxTool.init() first");
        }
        return context;
    }

    /** Starts setting up the crash handler; apply() makes the settings current. */
    public TCrashProfile.Builder crashProfile() {
        return new TCrashProfile.Builder();
    }
}
