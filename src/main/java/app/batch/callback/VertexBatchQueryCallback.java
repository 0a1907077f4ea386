/*
 * Delivers a batch vertex query result to the presenter's view. On success the body's list goes to
 * onLoadSuccess, followed by a debug log. An error reaching onErrorFallback is shown through
 * onLoadFailure with its message, followed by an error log. Both paths do nothing when the view is
 * null.
 */
package app.batch.callback;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.vertex.batch.operation.presenter.VertexBatchOperationPresenter;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import app.net.errors.ErrorInterceptCallback;
import com.selvotra.network.operation.helper.response.ErrorInfo;

public class VertexBatchQueryCallback
        extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    public final VertexBatchOperationPresenter presenter;

    public VertexBatchQueryCallback(VertexBatchOperationPresenter vertexBatchOperationPresenter) {
        this.presenter = vertexBatchOperationPresenter;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> obj) {
        VertexBatchOperationPresenter vertexBatchOperationPresenter = this.presenter;
        CommonResponse value = (CommonResponse) obj;
        if (vertexBatchOperationPresenter.view != null) {
            // The response data is cast to a raw CommonResponseBody, and its list is passed on as
            // is, without filtering.
            vertexBatchOperationPresenter.view.onLoadSuccess(((CommonResponseBody) value.data).list);
            vertexBatchOperationPresenter.view.logDebug();
        }
    }

    /**
     * Nothing runs on completion; every view update happens in consume or onErrorFallback.
     */
    @Override
    public void onFinish() {
    }

    @Override
    public void onErrorFallback(ErrorInfo holdData) {
        VertexBatchOperationPresenter vertexBatchOperationPresenter = this.presenter;
        if (vertexBatchOperationPresenter.view != null) {
            vertexBatchOperationPresenter.view.onLoadFailure(holdData.getErrorMessage());
            vertexBatchOperationPresenter.view.logError();
        }
    }
}
