/*
 * Delivers the reply to an account-closing code check to the logoff screen's view through the
 * presenter. On success the entity in the response body goes to the view. On failure the error
 * code is mapped to a message before it is reported. Every handler re-reads presenter.view and
 * returns early when it is null, and onFinish asks the view to refresh.
 */
package user.logoff.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.code.model.entity.VerifyCodeResponseEntity;
import com.selvotra.user.module.logoff.contract.LogoffContract;
import com.selvotra.user.module.logoff.presenter.LogoffPresenter;

import app.common.support.ErrorMessages;
import app.net.errors.ErrorInterceptCallback;
import app.util.text.StringHelper;

public class LogoffVerifyCodeCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<VerifyCodeResponseEntity>>> {

    public final LogoffPresenter presenter;

    public LogoffVerifyCodeCallback(LogoffPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<VerifyCodeResponseEntity>> o) {
        CommonResponse response = (CommonResponse) o;
        LogoffContract.View view = presenter.view;
        if (view == null) return;
        view.onVerifyCloseCodeSuccess((VerifyCodeResponseEntity) ((CommonResponseBody) response.data).entity);
        presenter.view.logDebug();
    }

    @Override
    public void onErrorFallback(ErrorInfo info) {
        StringHelper.concatErrorInfo("verifyCloseCode onDataFailure ==", info);
        LogoffContract.View view = presenter.view;
        if (view == null) return;
        // The message comes from the ErrorMessages.errorMessages map keyed by error code. When the
        // code has no entry, ErrorMessages.getMessage supplies the default text for that code. The
        // message carried in info is never shown on this path.
        int errorCode = info.getErrorCode();
        String message = ErrorMessages.errorMessages.get(errorCode);
        view.onVerifyCloseCodeFailure(message == null ? ErrorMessages.getMessage(errorCode) : message);
        presenter.view.logError();
    }

    @Override
    public void onFinish() {
        LogoffContract.View view = presenter.view;
        if (view == null) return;
        view.onRefresh();
    }
}
