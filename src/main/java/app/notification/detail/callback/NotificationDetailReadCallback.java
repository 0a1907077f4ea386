/*
 * Response callback for marking a single notification read from the detail screen. It keeps the
 * ack and type it was built with and, on success, passes them back to the presenter's view through
 * notifyStatusChanged. On failure it shows the error message instead. Both paths log, and both do
 * nothing when the presenter has no view, so a response that arrives then is dropped.
 */
package app.notification.detail.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.center.notification.detail.presenter.NotificationDetailPresenter;

import app.net.errors.ErrorInterceptCallback;

public class NotificationDetailReadCallback extends ErrorInterceptCallback<CommonResponse<Object>> {

    public final NotificationDetailPresenter presenter;

    public final String ack;
    public final String type;

    public NotificationDetailReadCallback(NotificationDetailPresenter presenter, String ack, String type) {
        this.presenter = presenter;
        this.ack = ack;
        this.type = type;
    }

    @Override
    public void consume(CommonResponse<Object> o) {
        CommonResponse result = (CommonResponse) o;
        String msg = "readNotificationSingle onDataSuccess: count=" + result.data;
        if (null != presenter.view) {
            presenter.view.notifyStatusChanged(ack, type);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo result) {
        // onErrorFallback
        if (null != presenter.view) {
            presenter.view.showMessage(result.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
        // onFinish
    }
}
