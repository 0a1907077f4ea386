/*
 * Handles an incremental-group reply. On success it reads the body's entity as an incremental list
 * and passes its group increments to the view. On failure the view's showShareLink gets the error
 * message together with the vertex id given at construction. Either handler skips all work when no
 * view is attached.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalList;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

public class IncrementalGroupCallback extends ErrorHandlingCallback {
    public final MainPresenter presenter;
    public final String vertexId;

    public IncrementalGroupCallback(MainPresenter presenter, String vertexId) {
        this.presenter = presenter;
        this.vertexId = vertexId;
    }

    @Override
    public void consume(Object result) {
        CommonResponse commonResponse = (CommonResponse) result;
        int code = commonResponse.code;
        if (this.presenter.view != null) {
            // The data must be a CommonResponseBody whose entity is a
            // CommonResponseIncrementalList; otherwise the casts throw.
            this.presenter.view.showUpdatedVertices(((CommonResponseIncrementalList) ((CommonResponseBody) commonResponse.data).entity).groupIncrementList);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (this.presenter.view != null) {
            // The vertex id from the constructor is used only on this failure path.
            this.presenter.view.showShareLink(errorInfo.getErrorMessage(), this.vertexId);
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
