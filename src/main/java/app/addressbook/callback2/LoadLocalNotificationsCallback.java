/*
 * Handles the response to a notification list request for the address-book presenter. On success
 * it converts the body's entity list into list items and passes them to the view's local-list
 * success handler, together with the refresh flag given at construction. On failure it passes the
 * error message to the view's load-more failure handler. Both paths do nothing when the presenter
 * has no view attached.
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

public class LoadLocalNotificationsCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<NotificationEntity>>> {

    public final AddressBookNotificationCenterPresenter presenter;
    /**
     * Passed unchanged to the view's success handler; this class does not branch on it.
     */
    public final boolean refresh;

    public LoadLocalNotificationsCallback(AddressBookNotificationCenterPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<NotificationEntity>> o) {

        CommonResponse response = (CommonResponse) o;

        // the text is built but not used
        new StringBuilder("loadNotificationListLocal onDataSuccess list=").append(((CommonResponseBody) response.data).list).toString();

        // Conversion runs before the view check, so it happens even when no view will receive the
        // result. The flag argument is always true in this callback.
        List<NotificationListItem> list = NotificationConverter.convert(((CommonResponseBody) response.data).list, true);

        // The view is read from the presenter when the response arrives rather than captured
        // earlier, so a view detached between request and response is skipped.
        if (presenter.view != null) {
            presenter.view.onLoadNotificationListLocalSuccess(list, refresh);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            presenter.view.onLoadMoreFailed(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }
}
