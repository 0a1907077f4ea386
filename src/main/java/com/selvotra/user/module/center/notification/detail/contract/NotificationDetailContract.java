package com.selvotra.user.module.center.notification.detail.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.network.operation.helper.callback.HttpCallback;

/**
 * Detail screen contract: it only marks a single notification read, and success echoes back the
 * same pushId and type.
 */
public interface NotificationDetailContract {

    interface Model extends BaseModel {
        <T> void readNotificationSingle(String pushId, String type, HttpCallback<T> callback);
    }

    interface View extends BaseView {
        void onReadNotificationSingleSuccess(String pushId, String type);

        void onReadNotificationSingleFailure(String message);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Intentionally empty; nothing is loaded on start.
         */
        @Override
        public void onStart() {

        }

        public abstract void readNotificationSingle(String pushId, String type);
    }

}
