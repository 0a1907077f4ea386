/*
 * Declares the MVP contract for acknowledging a notification. The presenter takes the notification
 * id with account details, or an id with a result. The model posts an acknowledgement or sends a
 * result without a type through a ResponseCallback. The view declares callbacks for success,
 * failure, a notified result and an ignored acknowledgement.
 */
package com.selvotra.user.module.address.book.add.ack.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import net.rentarex.callback.ResponseCallback;

public interface AddressBookAddAckContract {

    interface View extends BaseView {
        void onAckSuccess(String notificationId, String accountType, String accountName, AddressBookEntity item);

        void onAckFailure(String err);

        void onAckNotified(String notificationId, String result);

        void onAckIgnored(String err);
    }

    abstract class Model extends BaseModel {
        /**
         * Takes an accountId first, while the presenter's method of the same name takes an
         * accountType after the notification id.
         */
        public abstract <T> void postNotificationAck(String accountId,String notificationId, String accountName, ResponseCallback<T> callback);
        public abstract <T> void sendAckWithoutType(String notificationId, String result, ResponseCallback<T> callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * Attaching a view triggers nothing here; concrete presenters override this to start work.
         */
        @Override
        public void onViewAttached() {
        }

        public abstract void postNotificationAck(String notificationId, String accountType, String accountName);
        public abstract void readNotificationSingle(String notificationId, String result);
    }
}
