/*
 * Delivers the outcome of a project member list update request to the add-result screen through
 * its presenter's view. On success the view shows the returned entity, on failure it shows the
 * error message, and the finish hook asks it to refresh. Each hook first checks presenter.view, so
 * a reply that arrives after the view is detached has no effect.
 */
package app.project.member.add.result.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.project.model.response.UpdateProjectMemberListResponseEntity;
import com.selvotra.mind.module.project.member.add.result.presenter.ProjectMemberAddResultFragmentPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

public class UpdateMemberListCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<UpdateProjectMemberListResponseEntity>>> {


    public final ProjectMemberAddResultFragmentPresenter presenter;

    public UpdateMemberListCallback(ProjectMemberAddResultFragmentPresenter presenter) {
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
            // Expects response.data to be present, because the entity is read from it whenever the
            // view is attached.
            presenter.view.showUpdateResult(response.data.entity);
            presenter.view.logDebug();
        }


    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        String message = "updateProjectMemberList onDataFailure ==" + errorInfo;
        if (presenter.view != null) {
            presenter.view.showError(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }


}
