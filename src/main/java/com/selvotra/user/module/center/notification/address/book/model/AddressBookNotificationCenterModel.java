/*
 * Gives the address-book notification screen its data operations by forwarding each call to the
 * shared NotificationRequestManager with the caller's callback. The calls cover fetching a page of
 * notifications, acknowledging one or a batch, and marking one read.
 */
package com.selvotra.user.module.center.notification.address.book.model;

import com.selvotra.data.center.notification.model.request.PostNotificationAckRequestBody;
import com.selvotra.user.module.center.notification.address.book.contract.AddressBookNotificationCenterContract;

import net.rentarex.callback.ResponseCallback;
import app.notification.network.NotificationRequestManager;

import java.util.List;

public class AddressBookNotificationCenterModel extends AddressBookNotificationCenterContract.Model {
   @Override
   public <T> void loadNotificationList(int page, int pageSize, ResponseCallback<T> callback) {
      NotificationRequestManager.getInstance().requestNotificationList(false, 0L, page, pageSize, callback);
   }

   @Override
   public <T> void ackNotification(String ack, String type, String pushId, ResponseCallback<T> callback) {
      NotificationRequestManager.getInstance().postNotificationAck(ack, type, pushId, callback);
   }

   @Override
   public <T> void ackNotifications(List<PostNotificationAckRequestBody> ackList, ResponseCallback<T> callback) {
      NotificationRequestManager.getInstance().postNotificationBatchAck(ackList, callback);
   }

   @Override
   public <T> void markNotificationRead(String type, String pushId, ResponseCallback<T> callback) {
      // Marking read goes through the same single-ack request, with the ack value fixed to "NONE".
      NotificationRequestManager.getInstance().postNotificationAck("NONE", type, pushId, callback);
   }

   @Override
   public <T> void loadNotificationPage(int page, int pageSize, ResponseCallback<T> callback) {
      // Sends exactly the same request as loadNotificationList, with the same false and 0L leading
      // arguments.
      NotificationRequestManager.getInstance().requestNotificationList(false, 0L, page, pageSize, callback);
   }
}
