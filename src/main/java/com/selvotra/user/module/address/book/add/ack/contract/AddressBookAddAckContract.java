package com.selvotra.user.module.address.book.add.ack.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.network.operation.helper.callback.HttpCallback;

/**
 * Contract for acknowledging a notification and reading one. Each request has a success and a
 * failure callback on View.
 */
public interface AddressBookAddAckContract {

    interface View extends BaseView {
        /**
         * Success carries the notification id, account type and name, plus the AddressBookEntity
         * item. Failure carries only an error string.
         */
        void onPostNotificationAckSuccess(String notificationId, String accountType, String accountName, AddressBookEntity item);

        void onPostNotificationAckFailure(String err);

        void onReadNotificationSingleSuccess(String notificationId, String result);

        void onReadNotificationSingleFailure(String err);
    }

    interface Model extends BaseModel {
        <T> void postNotificationAck(String accountId,String notificationId, String accountName, HttpCallback<T> callback);
        <T> void readNotificationSingle(String notificationId, String result, HttpCallback<T> callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }

        /**
         * Takes accountType where the Model method takes accountId.
         */
        public abstract void postNotificationAck(String notificationId, String accountType, String accountName);
        public abstract void readNotificationSingle(String notificationId, String result);
    }
}
