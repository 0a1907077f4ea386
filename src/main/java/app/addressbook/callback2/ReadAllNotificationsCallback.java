/*
 * Reports the outcome of a read-all request to the address-book presenter's view. On success the
 * view receives exactly the list the caller supplied at construction, not anything taken from the
 * response, whose payload only feeds a discarded log string. Failures go to the view's
 * read-failure handler.
 */
package app.addressbook.callback2;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.center.notification.address.book.presenter.AddressBookNotificationCenterPresenter;

import app.net.errors.ErrorInterceptCallback;

import java.util.List;

public class ReadAllNotificationsCallback extends ErrorInterceptCallback<CommonResponse<Object>> {

    public final AddressBookNotificationCenterPresenter presenter;
    /**
     * Raw list held as given; its element type is not checked here.
     */
    public final List notifications;

    public ReadAllNotificationsCallback(AddressBookNotificationCenterPresenter presenter, List notifications) {
        this.presenter = presenter;
        this.notifications = notifications;
    }

    @Override
    public void consume(CommonResponse<Object> o) {
        CommonResponse response = (CommonResponse) o;
        // the text is built but not used
        new StringBuilder("readNotificationAll onDataSuccess: count=").append(response.data).toString();
        // As with the other callbacks, a missing view means the success is dropped.
        if (presenter.view != null) {
            presenter.view.onReadAllSuccess(notifications);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            presenter.view.onReadFailed(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }
}
