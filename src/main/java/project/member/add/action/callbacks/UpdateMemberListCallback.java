/*
 * Handles the reply to a project member list update. The single entity in the response body is
 * passed to the view's showUpdateResult. This class extends ErrorHandlingCallback and overrides
 * onError rather than onErrorFallback. On error it logs the failure and shows the message as a
 * loading tip. Each handler acts only while the presenter has a view attached.
 */
package project.member.add.action.callbacks;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.project.model.response.UpdateProjectMemberListResponseEntity;
import com.selvotra.mind.module.project.member.add.action.contract.ProjectMemberAddActionFragmentContract;
import com.selvotra.mind.module.project.member.add.action.presenter.ProjectMemberAddActionFragmentPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import app.util.text.StringHelper;

/**
 * 更新成员列表回调
 */
public class UpdateMemberListCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<UpdateProjectMemberListResponseEntity>>> {
    public final ProjectMemberAddActionFragmentPresenter presenter;

    public UpdateMemberListCallback(ProjectMemberAddActionFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<UpdateProjectMemberListResponseEntity>> o) {
        CommonResponse response = (CommonResponse) o;
        int code = response.code;
        // The view is read once into a local and cast to the contract's View type before use.
        Object view = this.presenter.view;
        // The body's entity field, a single object rather than a list, is cast to
        // UpdateProjectMemberListResponseEntity for the view.
        if (view != null) {
            ((ProjectMemberAddActionFragmentContract.View) view)
                    .showUpdateResult((UpdateProjectMemberListResponseEntity) ((CommonResponseBody) response.data).entity);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // Logged before the null check, so the failure is recorded even when no view is attached.
        StringHelper.logFailure("updateProjectMemberList onDataFailure ==", errorInfo);
        Object view = this.presenter.view;
        if (view != null) {
            ((ProjectMemberAddActionFragmentContract.View) view).showLoadingTip(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
        // Calls onRefresh on the view whenever one is attached.
        Object view = this.presenter.view;
        if (view != null) {
            ((ProjectMemberAddActionFragmentContract.View) view).onRefresh();
        }
    }
}
