/*
 * Handles the response to a notification list refresh for the address-book presenter. The entity
 * list is converted into list items and delivered to the view's refresh-success handler. Any error
 * goes to the view's refresh-failure handler with its message. Unlike the local-load callback it
 * carries no flag, and success always goes to the refresh handler.
 */
package app.addressbook.callback2;

import com.selvotra.data.center.notification.model.entity.NotificationEntity;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.center.notification.address.book.presenter.AddressBookNotificationCenterPresenter;
import com.selvotra.user.module.center.notification.model.entity.NotificationListItem;

import app.net.errors.ErrorInterceptCallback;
import notification.convert.NotificationConverter;

import java.util.List;

public class LoadNotificationsCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<NotificationEntity>>> {

    public final AddressBookNotificationCenterPresenter presenter;

    public LoadNotificationsCallback(AddressBookNotificationCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<NotificationEntity>> o) {

        CommonResponse response = (CommonResponse) o;


        // The response must carry a body, because its list is read here before any null check. The
        // converter flag is fixed to true, as on the local path.
        List<NotificationListItem> list = NotificationConverter.convert(((CommonResponseBody) response.data).list, true);

        if (presenter.view != null) {

            presenter.view.onRefreshNotificationListSuccess(list);
            presenter.view.logDebug();
        }

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        // Errors are reported only while a view is attached; otherwise the failure is dropped
        // silently.
        if (presenter.view != null) {

            presenter.view.onRefreshFailed(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }

}
