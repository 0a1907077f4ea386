package com.selvotra.user.module.center.notification.address.book.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.notification.model.request.PostNotificationAckRequestBody;
import com.selvotra.user.module.center.notification.model.entity.NotificationListItem;

import net.rentarex.callback.ResponseCallback;

import java.util.List;

public interface AddressBookNotificationCenterContract {
   /**
    * Each method only issues a request; results and failures come back only through the given
    * callback.
    */
   abstract class Model extends BaseModel {
      public abstract <T> void loadNotificationList(int page, int pageSize, ResponseCallback<T> callback);

      public abstract <T> void ackNotification(String ack, String type, String pushId, ResponseCallback<T> callback);

      public abstract <T> void ackNotifications(List<PostNotificationAckRequestBody> ackList, ResponseCallback<T> callback);

      /**
       * Reading is sent as an ack without a decision.
       */
      public abstract <T> void markNotificationRead(String type, String pushId, ResponseCallback<T> callback);

      public abstract <T> void loadNotificationPage(int page, int pageSize, ResponseCallback<T> callback);
   }

   /**
    * Loading is not started here; the activity triggers it from initData.
    */
   abstract class Presenter extends BasePresenter<Model, View> {
      @Override
      public void onViewAttached() {
      }
   }

   interface View extends BaseView {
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
}
