/*
 * Delivers the outcome of the member removal request, which is sent as a project member list
 * update, to the remove-action screen through its presenter's view. Success passes the returned
 * entity to onUpdateProjectMemberListSuccess, an error passes its message to
 * onUpdateProjectMemberListFailure, and the finish hook refreshes the view. Every hook checks
 * presenter.view first, so replies that arrive after the view is detached change nothing.
 */
package app.project.member.remove.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.project.model.response.UpdateProjectMemberListResponseEntity;
import com.selvotra.mind.module.project.member.remove.action.presenter.ProjectMemberRemoveActionFragmentPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

public class RemoveMemberCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<UpdateProjectMemberListResponseEntity>>> {


    public final ProjectMemberRemoveActionFragmentPresenter presenter;

    public RemoveMemberCallback(ProjectMemberRemoveActionFragmentPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFinish() {
        if (presenter.view != null) {
            presenter.view.onRefresh();
        }
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<UpdateProjectMemberListResponseEntity>> response) {
        int statusCode = response.code;
        if (presenter.view != null) {
            // The entity is read from response.data, which must be present whenever the view is
            // attached.
            presenter.view.onUpdateProjectMemberListSuccess(response.data.entity);
            presenter.view.logDebug();
        }


    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        String message = "updateProjectMemberList onDataFailure ==" + errorInfo;
        if (presenter.view != null) {
            presenter.view.onUpdateProjectMemberListFailure(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }


}
