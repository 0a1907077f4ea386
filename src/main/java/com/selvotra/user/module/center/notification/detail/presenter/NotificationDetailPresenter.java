/*
 * Acknowledges one notification through the detail model, handing the type and push id to the
 * callback as well.
 */
package com.selvotra.user.module.center.notification.detail.presenter;

import com.selvotra.user.module.center.notification.detail.contract.NotificationDetailContract;

import app.notification.detail.callback.NotificationDetailReadCallback;

/**
 * Marks the notification read; the result reaches the view through NotificationDetailReadCallback.
 */
public class NotificationDetailPresenter extends NotificationDetailContract.Presenter {

    /**
     * The request is sent as "NONE", type, pushId.
     */
    @Override
    public void readNotificationSingle(String type, String pushId) {
        model.ackNotification(type, pushId, new NotificationDetailReadCallback(this, type, pushId));
    }
}
