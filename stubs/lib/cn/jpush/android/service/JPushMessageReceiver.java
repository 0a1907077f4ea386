// Stand-in for JPush (cn.jpush.android.service.JPushMessageReceiver), a plain stand-in of the push
// service: the app's receiver (declared with the action PushChannel.ACTION_RECEIVE) gets each
// message, notification and alias result through these methods.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.local.PushChannel;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!PushChannel.ACTION_RECEIVE.equals(intent.getAction())) return;
        Object payload = intent.getSerializableExtra(PushChannel.EXTRA_PAYLOAD);
        String kind = intent.getStringExtra(PushChannel.EXTRA_KIND);
        if (PushChannel.KIND_MESSAGE.equals(kind)) {
            onMessage(context, (CustomMessage) payload);
        } else if (PushChannel.KIND_NOTIFICATION_ARRIVED.equals(kind)) {
            onNotifyMessageArrived(context, (NotificationMessage) payload);
        } else if (PushChannel.KIND_NOTIFICATION_OPENED.equals(kind)) {
            onNotifyMessageOpened(context, (NotificationMessage) payload);
        } else if (PushChannel.KIND_ALIAS.equals(kind)) {
            onAliasOperatorResult(context, (JPushMessage) payload);
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
