/*
 * Looks up the display label of the calling app by resolving the context's own package name
 * through the package manager to its application info, then returning that info's label as a
 * string. Null comes back when the name is blank, when the package is not found, or when the info
 * or label is missing.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppInfo {
    @JvmStatic
    @Nullable
    public static final String getAppName(@NotNull Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        String packageName = context.getPackageName();
        // The literal string "null" also counts as empty here, so such a name returns null before
        // any lookup.
        if (NullStringUtils.NullOrEmptyChecker.isNullOrEmpty(packageName)) return null;
        String appName = null;
        PackageInfo packageInfo;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                if (applicationInfo != null) {
                    CharSequence charSequence = applicationInfo.loadLabel(packageManager);
                    if (charSequence != null) appName = charSequence.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }
}
