/*
 * Response callback for acknowledging a single notification from the notification center. It
 * stores the notification id, type and push id given at construction. When the request succeeds it
 * returns all three to the view's onPostNotificationAckSuccess, so the view can tell which item
 * was acknowledged; the response body is not read. On failure the error message goes to
 * onPostNotificationAckFailure. Both calls are skipped when the presenter's view is null.
 */
package app.notification.list.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.center.notification.presenter.NotificationCenterPresenter;

import app.net.errors.ErrorInterceptCallback;

public class NotificationMarkReadCallback extends ErrorInterceptCallback<CommonResponse<Object>> {

    public final NotificationCenterPresenter presenter;

    public final String notificationId;
    public final String type;
    public final String pushId;

    public NotificationMarkReadCallback(NotificationCenterPresenter presenter, String notificationId, String type,String pushId) {
        this.presenter = presenter;
        this.notificationId = notificationId;
        this.type = type;
        this.pushId = pushId;
    }

    @Override
    public void consume(CommonResponse<Object> o) {
        CommonResponse result = (CommonResponse) o;
        if (null != presenter.view) {
            presenter.view.onPostNotificationAckSuccess(notificationId, type, pushId);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo result) {
        // onErrorFallback
        if (null != presenter.view) {
            presenter.view.onPostNotificationAckFailure(result.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
        // onFinish
    }
}
