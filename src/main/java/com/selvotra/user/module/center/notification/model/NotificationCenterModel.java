/*
 * Maps each notification-center operation onto one call of the NotificationRequestManager
 * singleton, passing page numbers, ack lists and callbacks straight through.
 */
package com.selvotra.user.module.center.notification.model;

import com.selvotra.data.center.notification.model.request.PostNotificationAckRequestBody;
import com.selvotra.user.module.center.notification.contract.NotificationCenterContract;

import net.rentarex.callback.ResponseCallback;
import app.notification.network.NotificationRequestManager;

import java.util.List;

public class NotificationCenterModel extends NotificationCenterContract.Model {
    /**
     * The first two arguments are fixed at false and 0L; only page index and size vary.
     */
    @Override
    public <T> void refreshNotificationList(int pageIndex, int pageSize, ResponseCallback<T> networkRequestCallback) {
        NotificationRequestManager.getInstance().requestNotificationList(false, 0L,
                pageIndex, pageSize, networkRequestCallback);
    }

    /**
     * Issues the identical request, with false and 0L, as refreshNotificationList.
     */
    @Override
    public <T> void loadNotificationListLocal(int pageIndex, int pageSize, ResponseCallback<T> networkRequestCallback) {
        NotificationRequestManager.getInstance().requestNotificationList(false, 0L,
                pageIndex, pageSize, networkRequestCallback);
    }

    /**
     * The whole list is handed over as one batch acknowledgement.
     */
    @Override
    public <T> void readNotificationAll(List<PostNotificationAckRequestBody> requestBodyList, ResponseCallback<T> networkRequestCallback) {
        NotificationRequestManager.getInstance().postNotificationBatchAck(requestBodyList, networkRequestCallback);
    }

    /**
     * Same request as NotificationDetailModel.ackNotification: "NONE" followed by ownerId and
     * extras.
     */
    @Override
    public <T> void readNotificationSingle(String ownerId, String extras, ResponseCallback<T> networkRequestCallback) {
        NotificationRequestManager.getInstance().postNotificationAck("NONE", ownerId, extras, networkRequestCallback);
    }

    /**
     * NotificationCenterPresenter passes ack, type and pushId here, so the manager receives them
     * in that order.
     */
    @Override
    public <T> void postNotificationAck(String ownerId, String extras, String status, ResponseCallback<T> networkRequestCallback) {
        // Unlike readNotificationSingle, no "NONE" is sent: ownerId, extras and status fill the
        // first three slots.
        NotificationRequestManager.getInstance().postNotificationAck(ownerId, extras, status, networkRequestCallback);
    }

}
