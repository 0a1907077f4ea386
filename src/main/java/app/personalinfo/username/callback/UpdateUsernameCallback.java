/*
 * Receives the result of a username update request and forwards it to the username screen's view.
 * The reply body holds an AddressBookEntity, which is what the success handler receives. Errors
 * pass their message to the failure handler, and onFinish asks the view to refresh. Every handler
 * reads presenter.view at call time and skips the view calls when it is null.
 */
package app.personalinfo.username.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.personalinfo.username.contract.PersonalInfoUsernameContract;
import com.selvotra.user.module.personalinfo.username.presenter.PersonalInfoUsernamePresenter;

import app.net.errors.ErrorInterceptCallback;
import app.util.text.StringHelper;

public class UpdateUsernameCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>>
{
    /**
     * Stored so each handler sees whichever view the presenter holds when the reply arrives.
     */
    public final PersonalInfoUsernamePresenter presenter;

    public UpdateUsernameCallback(PersonalInfoUsernamePresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<AddressBookEntity>> data)
    {
        CommonResponse<CommonResponseBody<AddressBookEntity>> info = data;
        int code = info.code;

        // View could be null here, so we need to check it
        PersonalInfoUsernameContract.View view = presenter.view;

        if(view != null)
        {
            // The update reply carries an address book entity, not a personal-info entity, inside
            // the data body.
            AddressBookEntity addressBook = info.data.entity;

            view.onUpdateUsernameSuccess(addressBook);
            view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo error)
    {
        // The tag names the update request and is passed on before the view check.
        StringHelper.concatErrorInfo("updateUsername onDataFailure ==", error);

        PersonalInfoUsernameContract.View view = presenter.view;

        // View could be null here, so we need to check it
        if(view != null)
        {
            view.onUpdateUsernameFailure(error.getErrorMessage());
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
