/*
 * Network callback for a vertex update started by LorsaLinOperationPresenter. On success it
 * refreshes the cached wrapper for the vertex under the response's org and passes the returned
 * entity to the presenter's view. On error it passes the error message instead. Both paths carry
 * isAdded and isFinal through unchanged and do nothing when the view is null.
 */
package lorsalin.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.edge.batch.operation.presenter.LorsaLinOperationPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import app.vertex.cache.VertexHelper;

public class EdgeOperationCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {
    public final LorsaLinOperationPresenter presenter;
    public final String vertexId;
    /**
     * These flags are handed back to the view as they are; this class never branches on them.
     */
    public final boolean isAdded;
    public final boolean isFinal;
    
    public EdgeOperationCallback(LorsaLinOperationPresenter presenter, String vertexId, boolean isAdded, boolean isFinal) {
        this.presenter = presenter;
        this.vertexId = vertexId;
        this.isAdded = isAdded;
        this.isFinal = isFinal;
    }
    
    @Override
    public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> response) {
        if (presenter.view != null) {
            // The org is taken from the response entity, not from the request.
            String orgId = response.data.entity.org;
            VertexHelper.refreshWrapper(orgId, vertexId);
            
            presenter.view.onUpdateVertexSuccess(response.data.entity, isAdded, isFinal);
            presenter.view.logDebug();
        }
    }
    
    @Override
    public void onError(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            presenter.view.onUpdateVertexFailure(errorInfo.getErrorMessage(), isAdded, isFinal);
            presenter.view.logError();
        }
    }
    
    /**
     * Nothing runs here, so the success and error paths hold all the handling.
     */
    @Override
    public void onFinish() {
        //Do Nothing
    }
}
