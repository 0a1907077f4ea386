/*
 * MVP contract for a single notification's detail screen: the Model acknowledges a notification by
 * push id and type through a callback, the View is told which pushId and type changed or shown a
 * message, and the Presenter exposes the read action and binds the two.
 */
package com.selvotra.user.module.center.notification.detail.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import net.rentarex.callback.ResponseCallback;

public interface NotificationDetailContract {

    abstract class Model extends BaseModel {
        public abstract <T> void ackNotification(String pushId, String type, ResponseCallback<T> callback);
    }

    interface View extends BaseView {
        /**
         * Called with the pushId and type that were acknowledged.
         */
        void notifyStatusChanged(String pushId, String type);

        void showMessage(String message);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onViewAttached() {

        }

        public abstract void readNotificationSingle(String pushId, String type);
    }

}
