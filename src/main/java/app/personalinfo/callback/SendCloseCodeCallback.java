/*
 * Handles the reply to a request that sends a close code. It carries the area code, account and
 * mode of that request so the view's success handler gets them back together with the returned
 * SendCodeResponseEntity. On error the message goes to the view's failure handler, and onFinish
 * asks the view to refresh. Every handler reads presenter.view when it runs and skips the view
 * calls if it is null.
 */
package app.personalinfo.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.code.model.entity.SendCodeResponseEntity;
import com.selvotra.user.module.personalinfo.contract.PersonalInfoContract;
import com.selvotra.user.module.personalinfo.presenter.PersonalInfoPresenter;

import app.net.errors.ErrorInterceptCallback;
import app.util.text.StringHelper;

public class SendCloseCodeCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<SendCodeResponseEntity>>>
{
    public final PersonalInfoPresenter presenter;
    /**
     * Request details kept only to be handed back on success; note the constructor takes them as
     * area code, account, mode, not in the order the fields are declared.
     */
    public final String areaCode;
    public final String mode;
    public final String account;

    public SendCloseCodeCallback(PersonalInfoPresenter presenter, String areaCode, String account, String mode)
    {
        this.presenter = presenter;
        this.areaCode = areaCode;
        this.mode = mode;
        this.account = account;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<SendCodeResponseEntity>> data)
    {
        CommonResponse<CommonResponseBody<SendCodeResponseEntity>> info = data;
        int code = info.code;

        // View could be null here, so we need to check it
        PersonalInfoContract.View view = presenter.view;

        if(view != null)
        {
            SendCodeResponseEntity sendCode = info.data.entity;
            // Passes area code, account and mode in that order, matching the constructor's
            // parameter order rather than the field order.
            view.onSendCloseCodeSuccess(areaCode, account, mode, sendCode);
            view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo error)
    {
        // The tag string identifies this request and is passed on before the null check on the
        // view.
        StringHelper.concatErrorInfo("sendCloseCode onDataFailure ==", error);

        PersonalInfoContract.View view = presenter.view;

        // View could be null here, so we need to check it
        if(view != null)
        {
            view.onSendCloseCodeFailure(error.getErrorMessage());
            view.logError();
        }
    }

    @Override
    public void onFinish()
    {
        PersonalInfoContract.View view = presenter.view;

        // View could be null here, so we need to check it
        if(view != null)
        {
            view.onRefresh();
        }
    }
}
