/*
 * Receives the result of an account registration request and routes it to the username screen's
 * view. On success the returned AccountRegisterResponseEntity goes to the view's success handler;
 * on error the message goes to its failure handler; onFinish asks the view to refresh. Each
 * handler reads presenter.view when it runs and does nothing to the view if it is null, so a
 * closed screen is not touched.
 */
package app.personalinfo.username.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.account.model.entity.AccountRegisterResponseEntity;
import com.selvotra.user.module.personalinfo.username.contract.PersonalInfoUsernameContract;
import com.selvotra.user.module.personalinfo.username.presenter.PersonalInfoUsernamePresenter;

import app.net.errors.ErrorInterceptCallback;
import app.util.text.StringHelper;

public class AccountRegisterCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<AccountRegisterResponseEntity>>>
{
    /**
     * Stored so the current view can be looked up at each callback rather than fixed when the
     * request starts.
     */
    public final PersonalInfoUsernamePresenter presenter;

    public AccountRegisterCallback(PersonalInfoUsernamePresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<AccountRegisterResponseEntity>> data)
    {
        CommonResponse<CommonResponseBody<AccountRegisterResponseEntity>> info = data;
        int code = info.code;

        // View could be null here, so we need to check it
        PersonalInfoUsernameContract.View view = presenter.view;

        if(view != null)
        {
            // The entity sits two levels deep, inside the response's data body.
            AccountRegisterResponseEntity accountRegister = info.data.entity;

            view.onAccountRegisterSuccess(accountRegister);
            view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo error)
    {
        // The tag names the registration request and is passed on even when no view is attached.
        StringHelper.concatErrorInfo("accountRegister onDataFailure ==", error);

        PersonalInfoUsernameContract.View view = presenter.view;

        // View could be null here, so we need to check it
        if(view != null)
        {
            view.onAccountRegisterFailure(error.getErrorMessage());
            view.logError();
        }
    }

    @Override
    public void onFinish()
    {
        PersonalInfoUsernameContract.View view = presenter.view;

        // View could be null here, so we need to check it
        if(view != null)
        {
            view.onRefresh();
        }
    }
}
