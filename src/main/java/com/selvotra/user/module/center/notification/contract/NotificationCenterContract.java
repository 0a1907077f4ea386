/*
 * MVP contract for the notification list screen, tying a Model, a View and a Presenter together
 * through the common base classes. The Model side takes a callback per operation: refreshing the
 * list, loading it from local storage, marking one notification read, marking a batch read, and
 * posting an acknowledgement. The View gets one success and one failure method for each of these,
 * and the success methods hand back the loaded items or echo the request arguments. The Presenter
 * exposes the same five operations without callbacks and is parameterised on this Model and View.
 */
package com.selvotra.user.module.center.notification.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.notification.model.request.PostNotificationAckRequestBody;
import net.rentarex.callback.ResponseCallback;
import com.selvotra.user.module.center.notification.model.entity.NotificationListItem;

import java.util.List;

public interface NotificationCenterContract {

    abstract class Model extends BaseModel {
        /**
         * Paged by pageNo and pageSize; the local variant below takes the same paging arguments.
         */
        public abstract <T> void refreshNotificationList(int pageNo, int pageSize, ResponseCallback<T> callback);

        public abstract <T> void loadNotificationListLocal(int pageNo, int pageSize, ResponseCallback<T> callback);

        public abstract <T> void readNotificationSingle(String pushId, String type, ResponseCallback<T> callback);

        /**
         * Each body in the list describes one notification to acknowledge in a single batch.
         */
        public abstract <T> void readNotificationAll(List<PostNotificationAckRequestBody> list, ResponseCallback<T> callback);

        public abstract <T> void postNotificationAck(String serviceUrl, String ack, String type, ResponseCallback<T> callback);
    }

    interface View extends BaseView {
        void onRefreshNotificationListSuccess(List<NotificationListItem> list);

        void onRefreshNotificationListFailure(String message);

        void onLoadNotificationListLocalSuccess(List<NotificationListItem> list);

        void onLoadNotificationListLocalFailure(String message);

        void onReadNotificationSingleSuccess(String pushId, String type);

        void onReadNotificationSingleFailure(String message);

        /**
         * Receives the same list that was passed to readNotificationAll, so the view can update
         * exactly those rows.
         */
        void onReadAllSuccess(List<PostNotificationAckRequestBody> list);

        void onReadNotificationAllFailure(String message);

        /**
         * Echoes the acknowledged service URL, ack value and type so the view knows which
         * notification changed.
         */
        void onPostNotificationAckSuccess(String serviceUrl, String ack, String type);

        void onPostNotificationAckFailure(String message);

        /**
         * A failure callback for loading more pages, separate from the refresh and local-load
         * failures.
         */
        void onLoadMoreNotificationFailed(String message);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Empty override, so concrete presenters need not implement this hook.
         */
        @Override
        public void onViewAttached() {

        }

        public abstract void refreshNotificationList(int pageNo, int pageSize);

        public abstract void loadNotificationListLocal(int pageNo, int pageSize);

        public abstract void readNotificationSingle(String pushId, String type);

        public abstract void readNotificationAll(List<PostNotificationAckRequestBody> list);

        public abstract void postNotificationAck(String serviceUrl, String ack, String type);
    }
}
