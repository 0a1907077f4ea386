package com.selvotra.user.module.center.notification.address.book.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.data.center.notification.model.request.PostNotificationAckRequestBody;

import net.rentarex.callback.ResponseCallback;

import java.util.List;

/**
 * Each method only issues a request; results and failures come back only through the given
 * callback.
 */
public abstract class AddressBookNotificationCenterContract$Model extends BaseModel {
   public abstract <T> void loadNotificationList(int page, int pageSize, ResponseCallback<T> callback);

   public abstract <T> void ackNotification(String ack, String type, String pushId, ResponseCallback<T> callback);

   public abstract <T> void ackNotifications(List<PostNotificationAckRequestBody> ackList, ResponseCallback<T> callback);

   /**
    * Reading is sent as an ack without a decision.
    */
   public abstract <T> void markNotificationRead(String type, String pushId, ResponseCallback<T> callback);

   public abstract <T> void loadNotificationPage(int page, int pageSize, ResponseCallback<T> callback);
}
