/*
 * Relays the result of an add-project request to the presenter's view. A successful response hands
 * the created group entity to the view and then logs; an error hands over the error message and
 * then logs; the finish hook asks the view to refresh. Each handler first checks that
 * presenter.view is non-null, so nothing reaches a view that is no longer attached.
 */
package project.add.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.mind.module.project.add.presenter.ProjectAddPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import app.util.text.StringHelper;

public class AddProjectCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> {

    public final ProjectAddPresenter presenter;

    public AddProjectCallback(ProjectAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<PureGroupEntity>> data) {
        CommonResponse response = (CommonResponse) data;
        int ret = response.code;
        if (presenter.view != null) {
            // The entity is read from response.data as a CommonResponseBody, so both casts rely on
            // the response carrying a group entity body.
            PureGroupEntity pureGroupEntity = (PureGroupEntity) ((CommonResponseBody) response.data).entity;
            presenter.view.onAddProjectSuccess(pureGroupEntity);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        StringHelper.concatWithObject("addProject onDataFailure ==", errorInfo);
        if (presenter.view != null) {
            presenter.view.onAddProjectFailure(errorInfo.getErrorMessage());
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
