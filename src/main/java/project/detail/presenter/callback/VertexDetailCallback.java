/*
 * A network callback that forwards one vertex detail result, or an error, to the presenter's view.
 * Each path first checks that the view is still there, so a response that arrives after the view
 * is gone is dropped. The isRefresh and showError flags set at construction are passed through to
 * the view unchanged.
 */
package project.detail.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.project.detail.contract.ProjectDetailContract;
import com.selvotra.mind.module.project.detail.presenter.ProjectDetailPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

public class VertexDetailCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {
    public final boolean isRefresh;
    public final boolean showError;
    public final ProjectDetailPresenter presenter;

    public VertexDetailCallback(ProjectDetailPresenter presenter, boolean isRefresh, boolean showError) {
        this.presenter = presenter;
        this.isRefresh = isRefresh;
        this.showError = showError;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> obj) {
        // The view is shown the body's entity field, not its list. A null response.data throws
        // NullPointerException when that field is read.
        CommonResponse response = (CommonResponse) obj;
        Object view = this.presenter.view;
        if (view != null) {
            ((ProjectDetailContract.View) view).showVertexState((PureVertexEntity) ((CommonResponseBody) response.data).entity, isRefresh, showError);
            // Logging comes after the UI update, so it runs only when a view was present.
            presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // Only the error message text reaches the view, together with the showError flag.
        Object view = this.presenter.view;
        if (view != null) {
            ((ProjectDetailContract.View) view).showSyncState(errorInfo.getErrorMessage(), showError);
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
