package com.selvotra.app.badge.impl;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selvotra.app.badge.IconBadgeNumModel;

import java.lang.reflect.Field;

public class XiaoMiModelImpl implements IconBadgeNumModel {

    private static final String TAG = XiaoMiModelImpl.class.getSimpleName();

    private static final String NOTIFICATION_ERROR = "Xiaomi phones must send notification";

    @Override
    public Notification setIconBadgeNum(Application application, Notification notification, int number) throws Exception {
        Log.v(TAG, "setIconBadgeNum: notification=" + notification + " count=" + number);
        // The count is attached to the notification as its MIUI extra, or else broadcast.
        setXiaoMiBadge(application, notification, number);
        return notification;
    }

    /**
     * android.app.MiuiNotification
     * public int messageCount;
     *
     */
    private void setXiaoMiBadge(Context context, Notification notification, int count) {

        try {
            @SuppressLint({"PrivateApi", "LocalSuppress"}) Object miuiNotification = Class.forName("android.app.MiuiNotification").newInstance();
            Field field = miuiNotification.getClass().getDeclaredField("messageCount");
            field.setAccessible(true);
            field.set(miuiNotification, count); // setting count
            Field extraField = notification.getClass().getDeclaredField("extraNotification");
            extraField.setAccessible(true);
            extraField.set(notification, miuiNotification);
        } catch (Exception e) {
            e.printStackTrace();
            // The broadcast runs only when the reflective path throws, for example when the class
            // or a field is absent or there is no notification to carry the count.
            Intent localIntent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
            // The component name is built from the package name plus "/.MainActivity", so it names
            // an activity of that exact class name.
            localIntent.putExtra("android.intent.extra.update_application_component_name", context.getPackageName() + "/.MainActivity");
            // A count of zero sends an empty text instead of "0", so the badge is cleared rather
            // than showing zero.
            localIntent.putExtra("android.intent.extra.update_application_message_text", String.valueOf(count == 0 ? "" : count));
            context.sendBroadcast(localIntent);
        }
    }
}
