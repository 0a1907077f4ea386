/*
 * Handles the reply to a vertex update. On success the view gets the vertex id and name given at
 * construction together with the updated entity from the body. On failure it gets the vertex id
 * and the error message as a notice. Either handler skips all work when no view is attached.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

public class VertexUpdateCallback extends ErrorHandlingCallback {
    public final String name;
    public final MainPresenter presenter;
    public final String vertexId;

    public VertexUpdateCallback(MainPresenter presenter, String vertexId, String name) {
        this.presenter = presenter;
        this.vertexId = vertexId;
        this.name = name;
    }

    @Override
    public void consume(Object result) {
        CommonResponse commonResponse = (CommonResponse) result;
        if (this.presenter.view != null) {
            // The name goes from the constructor to the view unchanged, while the entity comes
            // from the response, so the view receives both side by side.
            this.presenter.view.showVertexUpdateResult(this.vertexId, (PureVertexEntity) ((CommonResponseBody) commonResponse.data).entity, this.name);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (this.presenter.view != null) {
            this.presenter.view.showVertexNotice(this.vertexId, errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
