package com.selvotra.user.module.center.notification.presenter;

import com.selvotra.data.center.notification.model.request.PostNotificationAckRequestBody;
import com.selvotra.user.module.center.notification.contract.NotificationCenterContract;

import app.notification.list.callback.NotificationListCallback;
import app.notification.list.callback.NotificationListLocalCallback;
import app.notification.list.callback.NotificationMarkReadCallback;
import app.notification.list.callback.NotificationReadAllCallback;
import app.notification.list.callback.NotificationSingleReadCallback;

import java.util.List;

/**
 * Starts the notification requests; each result reaches the view through its callback.
 */
public class NotificationCenterPresenter extends NotificationCenterContract.Presenter {

    @Override
    public void refreshNotificationList(int pageNo, int pageSize) {
        model.refreshNotificationList(pageNo, pageSize, new NotificationListCallback(this));
    }

    @Override
    public void loadNotificationListLocal(int pageNo, int pageSize) {
        model.loadNotificationListLocal(pageNo, pageSize, new NotificationListLocalCallback(this));
    }

    /**
     * Marks one notification read; the view gets the type and id back.
     */
    @Override
    public void readNotificationSingle(String type, String pushId) {
        model.readNotificationSingle(type, pushId, new NotificationSingleReadCallback(this, type, pushId));
    }

    @Override
    public void readNotificationAll(List<PostNotificationAckRequestBody> list) {
        model.readNotificationAll(list, new NotificationReadAllCallback(this, list));
    }

    /**
     * Sends the answer (ack) to one notification; the view gets ack, type and id back.
     */
    @Override
    public void postNotificationAck(String ack, String type, String pushId) {
        model.postNotificationAck(ack, type, pushId, new NotificationMarkReadCallback(this, ack, type, pushId));
    }
}
