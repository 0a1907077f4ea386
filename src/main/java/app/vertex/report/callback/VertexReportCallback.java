/*
 * Carries the result of a vertex report request back to the presenter's view. On success the view
 * gets the reported vertex id, on error the error message, and each case then asks the view to
 * log. Both paths read presenter.view when the response arrives and do nothing if it is null, so a
 * response after the view is gone is dropped.
 */
package app.vertex.report.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.mind.module.vertex.report.contract.VertexReportContract;
import com.selvotra.mind.module.vertex.report.presenter.VertexReportPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

public class VertexReportCallback extends ErrorHandlingCallback<CommonResponse> {

    public final String vertexId;
    public final VertexReportPresenter presenter;

    public VertexReportCallback(VertexReportPresenter presenter, String vertexId) {
        this.presenter = presenter;
        this.vertexId = vertexId;
    }

    @Override
    public void onSuccess(CommonResponse response) {
        VertexReportContract.View view = presenter.view;
        if (view != null) {
            view.onReportVertexSuccess(vertexId);
            view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo error) {
        VertexReportContract.View view = presenter.view;
        if (view != null) {
            view.onReportVertexFailure(error.getErrorMessage());
            view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
