/*
 * Receives the result of a personal-info load request and forwards it to the presenter's view.
 * consume hands the response's entity to the success handler, onErrorFallback hands the error
 * message to the failure handler, and onFinish asks the view to refresh. Each handler reads
 * presenter.view at the moment it runs and skips every view call when it is null, so a view that
 * has gone away before the response arrives is left untouched.
 */
package app.personalinfo.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.personalinfo.model.entity.PersonalInfoEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.personalinfo.contract.PersonalInfoContract;
import com.selvotra.user.module.personalinfo.presenter.PersonalInfoPresenter;

import app.net.errors.ErrorInterceptCallback;
import app.util.text.StringHelper;

public class LoadPersonalInfoCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<PersonalInfoEntity>>>
{
    /**
     * Kept so each handler can fetch the current view when it runs, instead of capturing one view
     * at construction.
     */
    public final PersonalInfoPresenter presenter;

    public LoadPersonalInfoCallback(PersonalInfoPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<PersonalInfoEntity>> data)
    {
        CommonResponse<CommonResponseBody<PersonalInfoEntity>> info = data;
        int code = info.code;


        PersonalInfoContract.View view = presenter.view;

        // View could be null here, so we need to check it
        if(view != null)
        {
            // Unwraps two levels, the response's data body and then the entity it carries.
            PersonalInfoEntity entity = info.data.entity;

            view.onLoadPersonalInfoSuccess(entity);
            view.logDebug();
        }
    }


    @Override
    public void onErrorFallback(ErrorInfo error)
    {
        // The error is passed with a tag naming this request before the view is consulted, so this
        // happens even when the view is null.
        StringHelper.concatErrorInfo("loadPersonalInfo onDataFailure ==", error);

        PersonalInfoContract.View view = presenter.view;

        // View could be null here, so we need to check it
        if(view != null)
        {
            view.onLoadPersonalInfoFailure(error.getErrorMessage());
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
