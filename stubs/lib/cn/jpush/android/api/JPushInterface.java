// Stand-in for JPush (cn.jpush.android.api.JPushInterface), a plain stand-in of the push service:
// it keeps the push state of this app (started, stopped, connected, alias) on the device and
// reports alias results to the app's JPushMessageReceiver. Messages and notifications reach the
// app through cn.jpush.android.local.PushChannel.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import cn.jpush.android.local.PushChannel;

public class JPushInterface {
    private static final String TAG = "JPush";

    public static class ErrorCode {
        public static final int SUCCESS = 0;
        public static final int ERROR_CODE_NOT_INITED = 6001;
        public static final int ERROR_CODE_ALIAS_OPERATORING = 6022;
    }

    private static volatile boolean debugMode;
    private static volatile boolean initialized;
    private static volatile boolean stopped;
    private static volatile String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Starts the push service of this app; it counts as connected while not stopped. */
    public static void init(Context context) {
        initialized = true;
        if (debugMode) Log.d(TAG, "init " + context.getPackageName());
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static boolean getConnectionState(Context context) {
        return initialized && !stopped;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        if (!initialized) {
            PushChannel.aliasResult(context, new JPushMessage(newAlias, sequence, ErrorCode.ERROR_CODE_NOT_INITED));
            return;
        }
        alias = newAlias;
        PushChannel.aliasResult(context, new JPushMessage(newAlias, sequence, ErrorCode.SUCCESS));
    }

    public static void deleteAlias(Context context, int sequence) {
        String old = alias;
        alias = null;
        PushChannel.aliasResult(context, new JPushMessage(old, sequence, initialized ? ErrorCode.SUCCESS : ErrorCode.ERROR_CODE_NOT_INITED));
    }

    /** The alias now bound to this device, or null. */
    public static String getAlias() {
        return alias;
    }

    /** 1 when the app may show notifications, else 0. */
    public static int isNotificationEnabled(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.areNotificationsEnabled() ? 1 : 0;
    }

    public static void goToAppNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
