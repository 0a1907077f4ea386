package com.selvotra.ido;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import backend.Backend;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * The host (robolectric.properties names it): Robolectric starts the app's real MyApplication as a device
 * would, with what a device install provides before the app runs: the backend (its in-process stand-in, the
 * app pointed at it by the ido.backend.url setting, its S3 uploads by s3.endpoint and ido.media.url), the
 * normal permissions granted at install, and ARouter's route index (on a device ARouter finds its generated
 * route tables by scanning the APK's dex, which the JVM has not, and keeps their names in SP_AROUTER_CACHE,
 * which is filled here from the compiled classes).
 */
public class HostApplication extends MyApplication {

  public static Backend backend;

  @Override
  public void onCreate() {
    newProcess();
    if (backend == null) {
      backend = Backend.start().quiet(true);
      System.setProperty("ido.backend.url", backend.url());
      System.setProperty("s3.endpoint", backend.url());
      System.setProperty("ido.media.url", backend.url() + "uploads/");
    }
    shadowOf(this).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
        "android.permission.ACCESS_WIFI_STATE", "android.permission.VIBRATE");
    // The device's ANDROID_ID, which the system sets before any app runs (the app's MQTT client id starts with it).
    Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5d1c7a93e04b26f8");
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
   * Application's preferences and files, or the previous sign-in's token, codes and countdowns; the worker
   * pools, which end with a process) starts empty, as in a new process. By name, so that a class left out
   * of the build does not keep the harness from compiling.
   */
  private static void newProcess() {
    set("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
    set("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
    try {
      Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
      clear.setAccessible(true);
      clear.invoke(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    set("app.util2.PrefsHelper", "instance", null);
    set("app.cache.disk.FileCache", "INSTANCE", null);
    set("app.cache.disk.CacheManager", "instance", null);
    set("app.common.support.UrlSet", "instance", null);
    // the command sender: its 10 s loop (a message on the last test's looper) and its running flag end with a process
    set("com.selvotra.data.center.command.utils.CommandExecuteHelper", "sInstance", null);
    set("com.selvotra.data.center.command.utils.CommandManager", "sInstance", null);
    for (Object o : values("com.selvotra.utils.ThreadUtils", "pools")) {
      for (Object pool : ((Map<?, ?>) o).values()) ((ExecutorService) pool).shutdownNow();
    }
    for (Object pool : values("com.selvotra.utils.ThreadUtils", "scheduledPools")) {
      ((ExecutorService) pool).shutdownNow();
    }
    for (String[] f : new String[][] {{"com.selvotra.utils.ThreadUtils", "pools"},
        {"com.selvotra.utils.ThreadUtils", "scheduledPools"}, {"app.cache2.CodeVerifyCache", "CACHE"},
        {"verification.countdown.VerificationTimers", "timers"}, {"app.vertex.sync3.VertexSyncQueue", "runningOrgs"}}) {
      Object o = get(f[0], f[1]);
      if (o instanceof Map) ((Map<?, ?>) o).clear();
      if (o instanceof Collection) ((Collection<?>) o).clear();
    }
  }

  private static Field field(String cls, String name) {
    try {
      Field f = Class.forName(cls).getDeclaredField(name);
      f.setAccessible(true);
      return f;
    } catch (ReflectiveOperationException e) {
      return null; // not in this build
    }
  }

  private static void set(String cls, String name, Object value) {
    try {
      Field f = field(cls, name);
      if (f != null) f.set(null, value);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  private static Object get(String cls, String name) {
    try {
      Field f = field(cls, name);
      return f == null ? null : f.get(null);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  private static Collection<?> values(String cls, String name) {
    Object o = get(cls, name);
    return o instanceof Map ? new ArrayList<>(((Map<?, ?>) o).values()) : new ArrayList<>();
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
