/*
 * Network callback for posting an acknowledgement of an address-book notification. On success it
 * hands the returned AddressBookEntity to the presenter's view, onError passes the error message
 * to the view, and onFinish asks the view to refresh. Each branch first checks presenter.view for
 * null, so a view detached before the response arrives is skipped. The three strings are stored
 * only so they can be passed back to the view on success.
 */
package app.addressbook.ack.callback;

import app.net.errors.ErrorHandlingCallback;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.address.book.add.ack.presenter.AddressBookAddAckPresenter;

public class PostNotificationAckCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> {

    public final AddressBookAddAckPresenter presenter;

    public final String notifyType, notifyId, notifyTarget;

    public PostNotificationAckCallback(AddressBookAddAckPresenter presenter,
                                       String notifyType, String notifyId, String notifyTarget) {
        this.presenter = presenter;
        this.notifyType = notifyType;
        this.notifyId = notifyId;
        this.notifyTarget = notifyTarget;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<AddressBookEntity>> o) {
        CommonResponse response = (CommonResponse) o;
        final int code = response.code;
        if (presenter.view != null) {
            // The body is unwrapped with raw casts, so response.data must be a CommonResponseBody
            // whose entity is an AddressBookEntity, or the cast throws ClassCastException.
            presenter.view.onAckSuccess(notifyType, notifyId, notifyTarget,
                    (AddressBookEntity) ((CommonResponseBody) response.data).entity);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo error) {
        String message = "postNotificationAck onDataFailure ==" + error;
        if (presenter.view != null) {
            presenter.view.onAckFailure(error.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
        if (presenter.view != null) {
            presenter.view.onRefresh();
        }
    }

}
