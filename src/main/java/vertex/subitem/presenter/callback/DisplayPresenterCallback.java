/*
 * Delivers the outcome of a request for a PureVertexEntity to the presenter's current view. On
 * success it unwraps the entity and reports it, and on error it reports the error message. After
 * either report it calls the view's matching log method.
 */
package vertex.subitem.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.vertex.subitem.display.contract.VertexSubitemDisplayContract;
import com.selvotra.mind.module.vertex.subitem.display.presenter.VertexSubitemDisplayPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

public class DisplayPresenterCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {
    public final VertexSubitemDisplayPresenter presenter;

    public DisplayPresenterCallback(VertexSubitemDisplayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> d) {
        CommonResponse response = (CommonResponse) d;
        // The view is read once and null-checked, so when the presenter holds no view the result
        // is dropped without any call.
        Object view = presenter.view;
        if (view != null) {
            ((VertexSubitemDisplayContract.View) view).onUpdateVertexSuccess((PureVertexEntity) ((CommonResponseBody) response.data).entity);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        Object view = presenter.view;
        if (view != null) {
            ((VertexSubitemDisplayContract.View) view).onUpdateVertexFailure(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }

    /**
     * No work is done when the request finishes.
     */
    @Override
    public void onFinish() {
    }
}
