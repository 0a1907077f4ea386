/*
 * Passes edge search results from a response body's list to the presenter's view. When the request
 * fails, it passes the error message to showDetailError instead. Both paths do nothing when the
 * presenter has no view.
 */
package project.detail.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.home.model.entity.HomeSearchEdgeResultItem;
import com.selvotra.mind.module.project.detail.contract.ProjectDetailContract;
import com.selvotra.mind.module.project.detail.presenter.ProjectDetailPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

public class VertexListCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<HomeSearchEdgeResultItem>>> {
    public final ProjectDetailPresenter presenter;
    public VertexListCallback(ProjectDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<HomeSearchEdgeResultItem>> obj) {
        CommonResponse response = (CommonResponse) obj;
        Object view = this.presenter.view;
        // The list is passed on as received, with no filtering; a null data body throws
        // NullPointerException.
        if (view != null) {
            ((ProjectDetailContract.View) view).showSearchEdgeResults(((CommonResponseBody) response.data).list);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        Object view = this.presenter.view;
        if (view != null) {
            ((ProjectDetailContract.View) view).showDetailError(errorInfo.getErrorMessage());
            // As on the success path, logging on the view runs after the matching UI call.
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
