/*
 * Response callback for marking one notification read in the notification center. On success it
 * passes the notification id and type captured at construction back to the view's
 * onReadNotificationSingleSuccess, so the view can update that one item. On failure the error
 * message goes to onReadNotificationSingleFailure. The view is called only when the presenter
 * currently holds one. Unlike the mark-read callback, it carries no push id and calls different
 * view methods.
 */
package app.notification.list.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.center.notification.presenter.NotificationCenterPresenter;

import app.net.errors.ErrorInterceptCallback;

public class NotificationSingleReadCallback extends ErrorInterceptCallback<CommonResponse<Object>> {

    public final NotificationCenterPresenter presenter;

    public final String notificationId;
    public final String type;

    public NotificationSingleReadCallback(NotificationCenterPresenter presenter, String notificationId, String type) {
        this.presenter = presenter;
        this.notificationId = notificationId;
        this.type = type;
    }

    @Override
    public void consume(CommonResponse<Object> o) {
        CommonResponse result = (CommonResponse) o;
        String msg = "readNotificationSingle onDataSuccess: count=" + result.data;
        if (null != presenter.view) {
            presenter.view.onReadNotificationSingleSuccess(notificationId, type);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo result) {
        // onErrorFallback
        if (null != presenter.view) {
            presenter.view.onReadNotificationSingleFailure(result.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
        // onFinish
    }
}
