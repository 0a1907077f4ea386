package com.selvotra.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app.
 */
public final class ApkUtils {

    private ApkUtils() {
    }

    /**
     * The app's version name, or "" when the package manager does not know it.
     */
    public static String getVersionName() {
        try {
            PackageManager pm = AwesomeUtils.getApp().getPackageManager();
            PackageInfo info = pm.getPackageInfo(AwesomeUtils.getApp().getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
