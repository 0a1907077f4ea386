package com.selvotra.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Holds the Application given to init and hands out it or the top Activity as a Context.
 * Before init, the Application comes from blankj Utils.
 */
public final class AwesomeUtils {

    private static Application sApplication;

    private AwesomeUtils() {
    }

    public static void init(final Application app) {
        sApplication = app;
    }

    public static Application getApp() {
        if (sApplication != null) {
            return sApplication;
        }
        return Utils.getApp();
    }

    public static Application getApplication() {
        return getApp();
    }

    public static Context getAppContext() {
        return getApp();
    }

    public static Context getContext() {
        return getApp();
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static Activity getCurrentActivity() {
        return getTopActivity();
    }

    /**
     * The top Activity while one is alive, else the Application.
     */
    public static Context getTopActivityOrApp() {
        Activity topActivity = getTopActivity();
        return topActivity == null ? getApp() : topActivity;
    }

    public static Context getCurrentContext() {
        return getTopActivityOrApp();
    }
}
