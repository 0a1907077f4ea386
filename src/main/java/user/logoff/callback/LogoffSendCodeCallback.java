/*
 * Relays the reply to a request for an account-closing verification code to the logoff screen,
 * through the view held by the presenter. On success, the entity in the response body goes to the
 * view together with the area code, account and mode captured at construction. On error, the error
 * message goes to the view's failure handler. Each handler reads presenter.view afresh and does
 * nothing when it is null, and onFinish asks the view to refresh.
 */
package user.logoff.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.code.model.entity.SendCodeResponseEntity;
import com.selvotra.user.module.logoff.contract.LogoffContract;
import com.selvotra.user.module.logoff.presenter.LogoffPresenter;

import app.net.errors.ErrorInterceptCallback;
import app.util.text.StringHelper;

public class LogoffSendCodeCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<SendCodeResponseEntity>>> {

    /**
     * These request arguments are kept only so the success handler can echo them back to the view.
     * SendCodeEvent passes the account with its spaces already removed.
     */
    public final LogoffPresenter presenter;
    public final String          areaCode;
    public final String          account;
    public final String          mode;

    public LogoffSendCodeCallback(LogoffPresenter presenter, String areaCode, String account, String mode) {
        this.presenter = presenter;
        this.areaCode = areaCode;
        this.account = account;
        this.mode = mode;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<SendCodeResponseEntity>> o) {
        CommonResponse response = (CommonResponse) o;
        LogoffContract.View view = presenter.view;
        if (view == null) return;
        // The entity is taken from the CommonResponseBody in response.data and passed as the last
        // argument, after the three stored request values.
        view.onSendCloseCodeSuccess(areaCode, account, mode,
                (SendCodeResponseEntity) ((CommonResponseBody) response.data).entity);
        presenter.view.logDebug();
    }

    @Override
    public void onErrorFallback(ErrorInfo info) {
        StringHelper.concatErrorInfo("sendCloseCode onDataFailure ==", info);
        LogoffContract.View view = presenter.view;
        if (view == null) return;
        // The message stored in ErrorInfo is shown as is, with no lookup by error code, unlike the
        // verify-code callback.
        view.onSendCloseCodeFailure(info.getErrorMessage());
        presenter.view.logError();
    }

    @Override
    public void onFinish() {
        LogoffContract.View view = presenter.view;
        if (view == null) return;
        view.onRefresh();
    }
}
