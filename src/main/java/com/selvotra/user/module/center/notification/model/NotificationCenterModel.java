package com.selvotra.user.module.center.notification.model;

import com.selvotra.data.center.notification.model.request.PostNotificationAckRequestBody;
import com.selvotra.user.module.center.notification.contract.NotificationCenterContract;

import net.rentarex.callback.ResponseCallback;
import app.notification.network.NotificationRequestManager;

import java.util.List;

public class NotificationCenterModel extends NotificationCenterContract.Model {
    @Override
    public <T> void loadNotificationList(int pageIndex, int pageSize, ResponseCallback<T> networkRequestCallback) {
        // false and 0L are fixed; pageIndex and pageSize go straight through.
        NotificationRequestManager.getInstance().requestNotificationList(false, 0L,
                pageIndex, pageSize, networkRequestCallback);
    }

    /**
     * Issues the identical request, with false and 0L, as loadNotificationList.
     */
    @Override
    public <T> void loadOldNotificationList(int pageIndex, int pageSize, ResponseCallback<T> networkRequestCallback) {
        NotificationRequestManager.getInstance().requestNotificationList(false, 0L,
                pageIndex, pageSize, networkRequestCallback);
    }

    @Override
    public <T> void ackNotificationBatch(List<PostNotificationAckRequestBody> requestBodyList, ResponseCallback<T> networkRequestCallback) {
        NotificationRequestManager.getInstance().postNotificationBatchAck(requestBodyList, networkRequestCallback);
    }

    @Override
    public <T> void ackNotificationDetail(String ownerId, String extras, ResponseCallback<T> networkRequestCallback) {
        // Like the detail screen's acknowledgement, "NONE" is always the first argument.
        NotificationRequestManager.getInstance().postNotificationAck("NONE", ownerId, extras, networkRequestCallback);
    }

    @Override
    public <T> void updateNotificationStatus(String ownerId, String extras, String status, ResponseCallback<T> networkRequestCallback) {
        // Unlike ackNotificationDetail, no "NONE" is sent: ownerId, extras and status fill the
        // first three slots.
        NotificationRequestManager.getInstance().postNotificationAck(ownerId, extras, status, networkRequestCallback);
    }

}
