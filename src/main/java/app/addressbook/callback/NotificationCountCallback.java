/*
 * Receives the response to the new-notification-count request and passes either the count or the
 * error message to the presenter's view. Each handler skips the view when the presenter no longer
 * has one, and onFinish asks the view to refresh.
 */
package app.addressbook.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.address.book.presenter.AddressBookPresenter;

import app.net.errors.ErrorInterceptCallback;
import app.util.text.StringHelper;

public class NotificationCountCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody>> {
    public final AddressBookPresenter presenter;

    public NotificationCountCallback(AddressBookPresenter anInstance) {
        presenter = anInstance;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody> o) {
        CommonResponse<CommonResponseBody> _result_ = o;
        int code = _result_.code;

        if (presenter.view == null) {
            return;
        }

        // The count is read from the response body without a null check, so success implies that a
        // body is present.
        presenter.view.onLoadNewNotificationCountSuccess(_result_.data.count);
        presenter.view.logDebug();
    }

    @Override
    public void onErrorFallback(ErrorInfo error) {
        // The failure is logged whether or not a view is attached.
        StringHelper.logConcat("loadNewNotificationCount onDataFailure ==", error);

        if (presenter.view == null) {
            return;
        }

        String errorMessage = error.getErrorMessage();
        presenter.view.onLoadNewNotificationCountFailure(errorMessage);
        presenter.view.logError();
    }

    @Override
    public void onFinish() {
        if (presenter.view != null) {
            presenter.view.onRefresh();
        }
    }
}
