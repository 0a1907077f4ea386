/*
 * Handles the reply to an add-record request for MainPresenter. On success it takes the record
 * entity from the response body, shows it, then calls the view's logDebug. On failure it shows the
 * error message as a loading error, then calls logError. Either handler skips all work when the
 * presenter has no view.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

public class AddRecordCallback extends ErrorHandlingCallback {
    public final MainPresenter presenter;

    public AddRecordCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(Object result) {
        CommonResponse commonResponse = (CommonResponse) result;
        // A null view means nothing is done with the reply. The presenter itself must be non-null,
        // or this line throws.
        if (this.presenter.view != null) {
            // The data must be a CommonResponseBody whose entity is a PureVertexRecordEntity;
            // otherwise the casts throw ClassCastException.
            this.presenter.view.showRecord((PureVertexRecordEntity) ((CommonResponseBody) commonResponse.data).entity);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (this.presenter.view != null) {
            this.presenter.view.showLoadingError(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
