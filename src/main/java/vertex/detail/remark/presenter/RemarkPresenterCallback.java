/*
 * Network callback for the remark update request that reports the outcome to the presenter's view.
 * On success, the entity in the response body goes to onUpdateRemarkSuccess; on error, the error
 * message goes to onUpdateRemarkFailure. Each is followed by a log call on the view. Both paths
 * read presenter.view at call time and skip everything when it is null.
 */
package vertex.detail.remark.presenter;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.vertex.detail.remark.presenter.VertexDetailRemarkFragmentPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

public class RemarkPresenterCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

    public final VertexDetailRemarkFragmentPresenter presenter;

    public RemarkPresenterCallback(VertexDetailRemarkFragmentPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> o) {
        CommonResponse response = (CommonResponse) o;
        if (this.presenter.view != null) {
            this.presenter.view
                    .onUpdateRemarkSuccess((PureVertexEntity) ((CommonResponseBody) response.data).entity);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (this.presenter.view != null) {
            this.presenter.view
                    .onUpdateRemarkFailure(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    /**
     * onFinish does no work; all reporting happens in consume and onError.
     */
    @Override
    public void onFinish() {

    }
}
