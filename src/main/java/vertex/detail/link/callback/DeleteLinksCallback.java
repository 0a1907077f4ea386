/*
 * Forwards the result of a delete-links request to the presenter's view. On success it passes the
 * vertex from the response body, and on failure the error message; each is followed by a log call.
 * Nothing reaches the view while the presenter's view is null, and onFinish adds no work.
 */
package vertex.detail.link.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.vertex.detail.link.presenter.VertexDetailLinkFragmentPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

public class DeleteLinksCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {
    public final VertexDetailLinkFragmentPresenter presenter;
    public DeleteLinksCallback(VertexDetailLinkFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> commonResponse) {
        if (presenter.view != null) {
            // The body is cast raw to reach its entity, which is then cast back to
            // PureVertexEntity.
            presenter.view
                    .onDeleteSuccess((PureVertexEntity) ((CommonResponseBody) commonResponse.data).entity);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            presenter.view.onDeleteFailure(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {

    }
}
