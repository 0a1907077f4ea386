/*
 * Handles the response to one send-code request and keeps the area code, mobile and mode that were
 * sent. On success it hands them, with the returned entity, to the view. On failure it passes the
 * error message, and on finish it asks for a refresh. Every handler reads presenter.view when it
 * runs and skips its work while the view is null.
 */
package app.code.presenter.callback;

import app.net.errors.ErrorInterceptCallback;
import app.util.text.StringHelper;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.code.model.entity.SendCodeResponseEntity;
import com.selvotra.user.module.code.send.contract.SendCodeContract;
import com.selvotra.user.module.code.send.presenter.SendCodePresenter;

public class SendCodeCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<SendCodeResponseEntity>>> {
    public final SendCodePresenter presenter;
    /**
     * Copied from the request so the success handler can pass them back to the view together with
     * the response entity.
     */
    public final String areaCode;
    public final String mobile;
    public final String mode;

    public SendCodeCallback(SendCodePresenter presenter, String areaCode, String mobile, String mode) {
        super();
        this.presenter = presenter;
        this.areaCode = areaCode;
        this.mobile = mobile;
        this.mode = mode;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<SendCodeResponseEntity>> dataObject) {
        CommonResponse responseEntity = (CommonResponse) dataObject;
        int code = responseEntity.code;
        SendCodeContract.View view = this.presenter.view;

        if (view != null) {
            // The entity sits two levels down: the entity field of the body held in response.data.
            SendCodeResponseEntity sendCodeEntity = (SendCodeResponseEntity) ((CommonResponseBody) responseEntity.data).entity;
            view.onSendCodeSuccess(this.areaCode, this.mobile, this.mode, sendCodeEntity);
            this.presenter.view.logDebug();
        }
    }
    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        StringHelper.concatErrorInfo(
                "sendCode onDataFailure ==", errorInfo);
        SendCodeContract.View view = this.presenter.view;
        if (view != null) {
            // Only the message text of the error reaches the view, not the whole ErrorInfo.
            view.onSendCodeFailed(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
        SendCodeContract.View view = this.presenter.view;
        if (view != null) {
            view.onRefresh();
        }
    }
}
