/*
 * Response callback for the local notification list load made by the notification center
 * presenter. On success it converts the response body's list into NotificationListItem objects and
 * passes them to onLoadNotificationListLocalSuccess; on failure it forwards the error message to
 * onLoadNotificationListLocalFailure. It matches the list callback except for which view methods
 * it calls. Like that callback, it skips all view calls when the presenter's view is null.
 */
package app.notification.list.callback;

import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.center.notification.model.entity.NotificationListItem;
import com.selvotra.user.module.center.notification.presenter.NotificationCenterPresenter;

import java.util.List;

import app.net.errors.ErrorInterceptCallback;
import notification.convert.NotificationConverter;

public class NotificationListLocalCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<NotificationEntity>>> {

    public final NotificationCenterPresenter presenter;

    public NotificationListLocalCallback(NotificationCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<NotificationEntity>> o) {
        CommonResponse result = (CommonResponse) o;
        List infoList = ((CommonResponseBody) result.data).list;
        String msg = "loadNotificationListLocal onDataSuccess list=" + infoList;
        // The conversion runs before the view check, so it happens even when no view will receive
        // the items.
        List<NotificationListItem> items = NotificationConverter.convertAll(infoList);
        if (null != presenter.view) {
            presenter.view.onLoadNotificationListLocalSuccess(items);
            presenter.view.logDebug();
        }

    }

    @Override
    public void onErrorFallback(ErrorInfo result) {
        // onErrorFallback
        if (null != presenter.view) {
            presenter.view.onLoadNotificationListLocalFailure(result.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
        // onFinish
    }
}
