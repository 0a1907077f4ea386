/*
 * Relays the result of a single-notification read request to the address-book presenter's view. On
 * success it echoes back the id and type captured at construction. On failure it passes the error
 * message. Nothing is reported when no view is attached.
 */
package app.addressbook.callback2;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.center.notification.address.book.presenter.AddressBookNotificationCenterPresenter;

import app.net.errors.ErrorInterceptCallback;

public class ReadSingleNotificationCallback extends ErrorInterceptCallback<CommonResponse<Object>> {

    public final AddressBookNotificationCenterPresenter presenter;
    public final String notificationType;
    public final String notificationId;

    /**
     * Takes the id before the type, and the view call below uses the same id-then-type order, even
     * though the fields are declared type first.
     */
    public ReadSingleNotificationCallback(AddressBookNotificationCenterPresenter presenter, String notificationId, String notificationType) {
        this.presenter = presenter;
        this.notificationId = notificationId;
        this.notificationType = notificationType;
    }

    @Override
    public void consume(CommonResponse<Object> o) {
        CommonResponse response = (CommonResponse) o;

        // the text is built but not used
        new StringBuilder("readNotificationSingle onDataSuccess: count=").append(response.data).toString();

        if (presenter.view != null) {
            presenter.view.onReadSuccess(notificationId, notificationType);
            presenter.view.logDebug();
        }

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        // A missing view means the error is dropped.
        if (presenter.view != null) {
            presenter.view.onAckAllFailed(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }
}
