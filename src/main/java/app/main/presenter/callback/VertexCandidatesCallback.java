/*
 * Handles a candidate-list reply. On success it filters the returned list with
 * VertexListUtils.filterVertexListByPrefix, using the vertex id given at construction, and shows
 * the result as candidates. On failure the error message is shown as a notice. Failures come in
 * through the onErrorFallback of ErrorInterceptCallback.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;
import app.vertex.list2.VertexListUtils;

public class VertexCandidatesCallback extends ErrorInterceptCallback {
    public final MainPresenter presenter;
    public final String vertexId;

    public VertexCandidatesCallback(MainPresenter presenter, String vertexId) {
        this.presenter = presenter;
        this.vertexId = vertexId;
    }

    @Override
    public void consume(Object result) {
        CommonResponse commonResponse = (CommonResponse) result;
        if (this.presenter.view != null) {
            // Filtering runs before the view sees the list, so the view gets only the entries the
            // prefix filter keeps for vertexId.
            this.presenter.view.showVertexCandidates(VertexListUtils.filterVertexListByPrefix(this.vertexId, ((CommonResponseBody) commonResponse.data).list));
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (this.presenter.view != null) {
            this.presenter.view.showNotice(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
