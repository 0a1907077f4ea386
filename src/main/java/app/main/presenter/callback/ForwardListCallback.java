/*
 * Handles the reply to a forward-list request. On success it passes the incoming and outgoing
 * lists from the response body to the view. On failure it shows the error message as the view's
 * subtitle. Because it extends ErrorInterceptCallback, failures are handled in onErrorFallback.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.vertex.model.response.GetVertexForwardListResponseBody;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

public class ForwardListCallback extends ErrorInterceptCallback {
    public final MainPresenter presenter;

    public ForwardListCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(Object result) {
        CommonResponse commonResponse = (CommonResponse) result;
        if (this.presenter.view != null) {
            // Both lists are read through the same cast, so data of any other type than
            // GetVertexForwardListResponseBody throws ClassCastException.
            this.presenter.view.showMessages(((GetVertexForwardListResponseBody) commonResponse.data).incomingList, ((GetVertexForwardListResponseBody) commonResponse.data).outgoingList);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (this.presenter.view != null) {
            this.presenter.view.showSubtitle(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
