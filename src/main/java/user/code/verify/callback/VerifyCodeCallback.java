/*
 * Handles the result of a verification-code check and drives the view of the presenter it was
 * built with. A successful response hands the response entity to onVerifySuccess. An error with
 * code 204 also calls onVerifySuccess, but with null, so the view must accept a null entity. Any
 * other error code shows an error toast whose text comes from ErrorMessages. Every view call is
 * skipped while the presenter's view is null.
 */
package user.code.verify.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.code.model.entity.VerifyCodeResponseEntity;
import com.selvotra.user.module.code.verify.presenter.VerifyCodePresenter;

import app.common.support.ErrorMessages;
import app.net.errors.ErrorInterceptCallback;
import app.module.user.login.constant.UserErrorCodes;
import app.util.text.StringHelper;

public class VerifyCodeCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<VerifyCodeResponseEntity>>> {
    public final VerifyCodePresenter presenter;

    public VerifyCodeCallback(VerifyCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<VerifyCodeResponseEntity>> response) {
        CommonResponse commonResponse = (CommonResponse) response;
        int code = commonResponse.code;
        // A null view drops the result without showing or logging anything.
        if (this.presenter.view != null) {
            this.presenter.view.onVerifySuccess(
                    (VerifyCodeResponseEntity) ((CommonResponseBody) commonResponse.data).entity);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        StringHelper.concatErrorInfo("verifyCode onDataFailure ==", errorInfo);
        if (this.presenter.view != null) {
            // Only the numeric code picks the branch and the toast text; the error's own message
            // is not used on this path.
            int errorCode = errorInfo.getErrorCode();
            if (errorCode == 204) {
                // 204 is handled like a success without a body
                this.presenter.view.onVerifySuccess(null);
                // The 204 case is logged as debug, the same as a normal success, not as an error.
                this.presenter.view.logDebug();
            } else {
                int baseCode = UserErrorCodes.BASE_CODE;
                // Codes with no entry in ErrorMessages.errorMessages fall back to the default message
                // for that code.
                String message = ErrorMessages.errorMessages.get(errorCode);
                this.presenter.view.showErrorToast(message == null ? ErrorMessages.getMessage(errorCode) : message);
                // Every error except 204 is logged as an error after the toast.
                this.presenter.view.logError();
            }
        }
    }

    @Override
    public void onFinish() {
        if (presenter.view != null) {
            // The refresh request is sent only while a view is attached.
            presenter.view.onRefresh();
        }
    }
}
