/*
 * Handles the result of a send-code request for the verification screen and passes the outcome to
 * the presenter's view. The constructor captures the area code, address and mode used for the
 * request, so the success handler can report exactly what was sent. On success the view gets the
 * response entity and a debug log. On error it gets a failure toast with the error's own message
 * and an error log. At the end it is asked to refresh. Every view call is skipped while the
 * presenter's view is null.
 */
package user.code.verify.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.code.model.entity.SendCodeResponseEntity;
import com.selvotra.user.module.code.verify.presenter.VerifyCodePresenter;

import app.net.errors.ErrorInterceptCallback;
import app.util.text.StringHelper;

public class SendCodeCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<SendCodeResponseEntity>>> {
    public final VerifyCodePresenter presenter;
    public final String areaCode;
    public final String mobileNumOrMail;
    public final String mode;

    public SendCodeCallback(VerifyCodePresenter presenter, String areaCode, String mobileNumOrMail, String mode) {
        this.presenter = presenter;
        this.areaCode = areaCode;
        this.mobileNumOrMail = mobileNumOrMail;
        this.mode = mode;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<SendCodeResponseEntity>> response) {
        CommonResponse commonResponse = (CommonResponse) response;
        int code = commonResponse.code;
        // With no view attached, the response is dropped and nothing is shown or logged.
        if (this.presenter.view != null) {
            // The entity is read from the body object held in the response's data field.
            this.presenter.view.onSendCodeSuccess(this.areaCode, this.mobileNumOrMail, this.mode,
                    (SendCodeResponseEntity) ((CommonResponseBody) commonResponse.data).entity);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        StringHelper.concatErrorInfo("sendCode onDataFailure ==", errorInfo);
        if (this.presenter.view != null) {
            // Unlike the verify path, the toast text comes straight from the error info rather
            // than from a lookup by error code.
            this.presenter.view.showFailureToast(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
        // This refresh is skipped while no view is attached, as the other handlers are.
        if (presenter.view != null) {
            presenter.view.onRefresh();
        }
    }
}
