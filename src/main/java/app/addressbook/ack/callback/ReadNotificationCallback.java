/*
 * Callback for marking one notification as read. On success it tells the presenter's view that the
 * notification with the stored type and id was acknowledged, and onErrorFallback reports the error
 * message through onAckIgnored. Both paths skip the view when presenter.view is null, and onFinish
 * does nothing, so no refresh follows this request.
 */
package app.addressbook.ack.callback;

import app.net.errors.ErrorInterceptCallback;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.address.book.add.ack.presenter.AddressBookAddAckPresenter;

public class ReadNotificationCallback extends ErrorInterceptCallback<CommonResponse<Object>> {

    public final AddressBookAddAckPresenter presenter;

    public final String notifyType, notifyId;

    public ReadNotificationCallback(AddressBookAddAckPresenter presenter,
                                    String notifyType, String notifyId) {
        this.presenter = presenter;
        this.notifyType = notifyType;
        this.notifyId = notifyId;
    }

    @Override
    public void consume(CommonResponse<Object> o) {
        CommonResponse response = (CommonResponse) o;
        String message = "readNotificationSingle onDataSuccess: count=" + response.data;
        if (presenter.view != null) {
            // Only the stored type and id reach the view; the response payload is not passed on.
            presenter.view.onAckNotified(notifyType, notifyId);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo error) {
        if (presenter.view != null) {
            presenter.view.onAckIgnored(error.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
