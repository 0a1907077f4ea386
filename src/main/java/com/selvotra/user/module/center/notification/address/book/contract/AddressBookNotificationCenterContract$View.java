package com.selvotra.user.module.center.notification.address.book.contract;

import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.notification.model.request.PostNotificationAckRequestBody;
import com.selvotra.user.module.center.notification.model.entity.NotificationListItem;

import java.util.List;

public interface AddressBookNotificationCenterContract$View extends BaseView {
   void onReadSuccess(String type, String pushId);

   /**
    * needAck true means unread items just shown should be batch-acked afterwards.
    */
   void onLoadNotificationListLocalSuccess(List<NotificationListItem> list, boolean needAck);

   void onRefreshNotificationListSuccess(List<NotificationListItem> list);

   void onRefreshFailed(String message);

   void onLoadMoreFailed(String message);

   /**
    * ack is the decision sent; type and pushId identify the notification.
    */
   void onAckSuccess(String ack, String type, String pushId);

   void onAckFailed(String message);

   void onAckAllFailed(String message);

   void onReadFailed(String msg);

   /**
    * ackList is the same list that was sent, so each entry's pushId marks one local row.
    */
   void onReadAllSuccess(List<PostNotificationAckRequestBody> ackList);
}
