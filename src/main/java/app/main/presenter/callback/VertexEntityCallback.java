/*
 * Handles a reply carrying one vertex entity. On success the entity from the body and the vertex
 * id given at construction go to the view's showVertexMoved. On failure the view shows a network
 * error with the message. Either handler skips all work when the presenter has no view.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

public class VertexEntityCallback extends ErrorHandlingCallback {
    public final MainPresenter presenter;
    public final String vertexId;

    public VertexEntityCallback(MainPresenter presenter, String vertexId) {
        this.presenter = presenter;
        this.vertexId = vertexId;
    }

    @Override
    public void consume(Object result) {
        CommonResponse commonResponse = (CommonResponse) result;
        if (this.presenter.view != null) {
            // The body's entity must be a PureVertexEntity, or the cast throws. The vertex id is
            // passed alongside it rather than read from the response.
            this.presenter.view.showVertexMoved((PureVertexEntity) ((CommonResponseBody) commonResponse.data).entity, this.vertexId);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (this.presenter.view != null) {
            this.presenter.view.showNetworkError(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
