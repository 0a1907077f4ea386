package com.selvotra.ido;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import backend.Backend;
import java.io.File;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * The host (robolectric.properties names it): Robolectric starts the app's real MyApplication as a device
 * would, with what a device install provides before the app runs: the backend (its in-process stand-in, the
 * app pointed at it by the ido.backend.url setting), the normal permissions granted at install, and ARouter's
 * route index (on a device ARouter finds its generated route tables by scanning the APK's dex, which the JVM
 * has not, and keeps their names in SP_AROUTER_CACHE, which is filled here from the compiled classes).
 */
public class HostApplication extends MyApplication {

  public static Backend backend;

  @Override
  public void onCreate() {
    newProcess();
    if (backend == null) {
      backend = Backend.start().quiet(true);
      System.setProperty("ido.backend.url", backend.url());
    }
    shadowOf(this).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
        "android.permission.ACCESS_WIFI_STATE", "android.permission.VIBRATE");
    try {
      PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
      SharedPreferences prefs = getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE);
      prefs.edit().putStringSet("ROUTER_MAP", routeTables())
          .putString("LAST_VERSION_NAME", info.versionName)
          .putInt("LAST_VERSION_CODE", info.versionCode).commit();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    super.onCreate();
  }

  /**
   * A device runs each start of the app in a new process; Robolectric runs every test in one JVM and keeps
   * static fields from the test before. So the process-wide state of the start path that would otherwise
   * carry over (ARouter, bound to the previous test's Application; the singletons that hold that
   * Application's preferences and files, or the previous sign-in's token, codes and countdowns) starts
   * empty, as in a new process.
   */
  private static void newProcess() {
    try {
      for (String cls : new String[] {"com.alibaba.android.arouter.launcher.ARouter",
          "com.alibaba.android.arouter.launcher._ARouter"}) {
        java.lang.reflect.Field f = Class.forName(cls).getDeclaredField("hasInit");
        f.setAccessible(true);
        f.setBoolean(null, false);
      }
      java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse")
          .getDeclaredMethod("clear");
      clear.setAccessible(true);
      clear.invoke(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    app.util2.PrefsHelper.instance = null;
    app.cache.disk.FileCache.INSTANCE = null;
    app.cache.disk.CacheManager.instance = null;
    app.common.support.UrlSet.instance = null;
    app.cache2.CodeVerifyCache.CACHE.clear();
    verification.countdown.VerificationTimers.timers.clear();
  }

  private Set<String> routeTables() throws Exception {
    Set<String> names = new HashSet<>();
    URL dir = getClassLoader().getResource("com/alibaba/android/arouter/routes");
    File[] files = dir == null ? null : new File(dir.toURI()).listFiles();
    for (File f : files == null ? new File[0] : files) {
      String n = f.getName();
      if (n.matches("ARouter\\$\\$(Root|Group|Providers|Interceptors)\\$\\$\\w+\\.class")) {
        names.add("com.alibaba.android.arouter.routes." + n.substring(0, n.length() - 6));
      }
    }
    return names;
  }
}
