package com.selvotra.notification.center;

import android.content.Context;

import com.selvotra.data.center.notification.push.handler.NotificationPushMessageHandler;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * The app's push receiver: a notification arriving or opened goes to NotificationPushMessageHandler.
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        NotificationPushMessageHandler.getInstance().handleNotifyMessageArrived(context, message);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        NotificationPushMessageHandler.getInstance().handleNotifyMessageOpened(context, message);
    }
}
