/*
 * Response callback for marking a whole list of notifications read. It keeps the list passed at
 * construction and hands it back to the view's onReadAllSuccess on success, so the view learns
 * which items the request covered without reading the response. On failure it sends the error
 * message to onReadNotificationAllFailure. Both calls are skipped when the presenter has no view.
 */
package app.notification.list.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.center.notification.presenter.NotificationCenterPresenter;

import java.util.List;

import app.net.errors.ErrorInterceptCallback;

public class NotificationReadAllCallback extends ErrorInterceptCallback<CommonResponse<Object>> {

    public final NotificationCenterPresenter presenter;

    public final List list;

    public NotificationReadAllCallback(NotificationCenterPresenter presenter, List list) {
        this.presenter = presenter;
        this.list = list;
    }

    @Override
    public void consume(CommonResponse<Object> o) {
        CommonResponse result = (CommonResponse) o;
        String msg = "readNotificationAll onDataSuccess: count=" + result.data;
        if (null != presenter.view) {
            presenter.view.onReadAllSuccess(list);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo result) {
        // onErrorFallback
        if (null != presenter.view) {
            presenter.view.onReadNotificationAllFailure(result.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
        // onFinish
    }
}
