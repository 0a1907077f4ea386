/*
 * Forwards a notification acknowledgement to NotificationRequestManager, fixing the first argument
 * to "NONE" and handing the callback on unchanged.
 */
package com.selvotra.user.module.center.notification.detail.model;

import com.selvotra.user.module.center.notification.detail.contract.NotificationDetailContract;

import app.notification.network.NotificationRequestManager;
import net.rentarex.callback.ResponseCallback;

public class NotificationDetailModel extends NotificationDetailContract.Model {
    /**
     * Callers put the notification type in ownerId and the push id in extras.
     */
    @Override
    public <T> void ackNotification(String ownerId, String extras, ResponseCallback<T> networkRequestCallback) {
        // 消息确认
        NotificationRequestManager.getInstance().postNotificationAck("NONE", ownerId, extras, networkRequestCallback);
    }
}
