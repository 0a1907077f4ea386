/*
 * Receives the outcome of a project rename and reports it to the name-editing presenter's view. On
 * success it looks up the project's group entity in PureGroupCache, sets its name to the name
 * captured at construction and passes that entity to the view. On error it passes the error
 * message instead, and onFinish asks the view to refresh. Every view call is skipped while
 * presenter.view is null.
 */
package app.project.name.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.mind.module.project.name.presenter.ProjectNamePresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.group.cache.PureGroupCache;
import app.net.errors.ErrorHandlingCallback;
import app.util.text.StringHelper;

public class UpdateProjectNameCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>> {
    public final ProjectNamePresenter presenter;
    public final String projectId;
    public final String newName;

    public UpdateProjectNameCallback(ProjectNamePresenter presenter, String projectId, String newName) {
        this.presenter = presenter;
        this.projectId = projectId;
        this.newName = newName;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<PureGroupEntity>> t) {
        final int code = ((CommonResponse) t).code;
        if (presenter.view != null) {
            // The new name comes from the constructor argument, not from the response body, and is
            // written straight onto the entity returned by the cache.
            PureGroupEntity pureGroupEntity = PureGroupCache.getInstance().getPureGroup(projectId);
            pureGroupEntity.name = newName;
            presenter.view.onUpdateNameSuccess(pureGroupEntity);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        StringHelper.concatErrorInfo("updateProjectName onDataFailure ==", errorInfo);

        if (presenter.view != null) {
            presenter.view.onUpdateNameFailure(errorInfo.getErrorMessage());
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
