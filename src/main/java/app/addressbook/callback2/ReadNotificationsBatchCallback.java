/*
 * Relays the result of a batch acknowledgement request to the address-book presenter's view. The
 * notification type and the start and end time strings supplied at construction are echoed back to
 * the view on success, so the view learns which range was acknowledged without reading the
 * response. Failures are reported with the error message only.
 */
package app.addressbook.callback2;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.center.notification.address.book.presenter.AddressBookNotificationCenterPresenter;

import app.net.errors.ErrorInterceptCallback;

public class ReadNotificationsBatchCallback extends ErrorInterceptCallback<CommonResponse<Object>> {

    public final AddressBookNotificationCenterPresenter presenter;

    /**
     * Kept only to identify the acknowledged range on success; the failure path does not pass
     * these three values on.
     */
    public final String notificationType;
    public final String startTime;
    public final String endTime;

    public ReadNotificationsBatchCallback(AddressBookNotificationCenterPresenter presenter, String notificationType, String startTime, String endTime) {
        this.presenter = presenter;
        this.notificationType = notificationType;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void consume(CommonResponse<Object> o) {
        CommonResponse response = (CommonResponse) o;

        if (presenter.view != null) {

            // The three strings are returned exactly as passed to the constructor, in type, start,
            // end order.
            presenter.view.onAckSuccess(notificationType, startTime, endTime);
            presenter.view.logDebug();
        }

    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            presenter.view.onAckFailed(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }
}
