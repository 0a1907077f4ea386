// Part of the JPush stand-in (a plain stand-in of the push service, not a JPush class): how a
// message, a notification or an alias result reaches the app. Each is broadcast inside the app to
// the receiver it declares for ACTION_RECEIVE (a JPushMessageReceiver). A test or the backend
// stand-in's client calls deliverNotification / openNotification / deliverMessage; while push is
// stopped nothing is delivered.
package cn.jpush.android.local;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public final class PushChannel {
    public static final String ACTION_RECEIVE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "kind";
    public static final String EXTRA_PAYLOAD = "payload";
    public static final String KIND_MESSAGE = "message";
    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";
    public static final String KIND_ALIAS = "alias";

    private PushChannel() {
    }

    public static boolean deliverNotification(Context context, NotificationMessage message) {
        return send(context, KIND_NOTIFICATION_ARRIVED, message);
    }

    /** The user tapped the notification. */
    public static boolean openNotification(Context context, NotificationMessage message) {
        return send(context, KIND_NOTIFICATION_OPENED, message);
    }

    public static boolean deliverMessage(Context context, CustomMessage message) {
        return send(context, KIND_MESSAGE, message);
    }

    public static void aliasResult(Context context, JPushMessage result) {
        broadcast(context, KIND_ALIAS, result);
    }

    private static boolean send(Context context, String kind, Serializable payload) {
        if (!JPushInterface.getConnectionState(context)) return false;
        broadcast(context, kind, payload);
        return true;
    }

    private static void broadcast(Context context, String kind, Serializable payload) {
        Intent intent = new Intent(ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_KIND, kind);
        intent.putExtra(EXTRA_PAYLOAD, payload);
        context.sendBroadcast(intent);
    }
}
