/*
 * Response callback for a notification list request made by the notification center presenter. On
 * success it takes the list out of the response body, converts the entities to
 * NotificationListItem objects with NotificationConverter, and hands them to the view as a
 * refreshed list. On failure it passes the error message to the view's refresh failure handler.
 * Both paths skip the view calls when the presenter's view is null.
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

public class NotificationListCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<NotificationEntity>>> {

    public final NotificationCenterPresenter presenter;

    public NotificationListCallback(NotificationCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<NotificationEntity>> o) {
        // Raw casts reach data.list; if the response's data is null, this line throws before the
        // view check is reached.
        List infoList = ((CommonResponseBody) ((CommonResponse) o).data).list;
        List<NotificationListItem> items = NotificationConverter.convertAll(infoList);
        if (null != presenter.view) {
            presenter.view.onRefreshNotificationListSuccess(items);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo result) {
        // onErrorFallback
        if (null != presenter.view) {
            presenter.view.onRefreshNotificationListFailure(result.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
        // onFinish
    }
}
