/*
 * Forwards the outcome of a findEdge call to the presenter's view. consume casts the payload to
 * CommonResponse and gives the body's list to onFindEdgeSuccess. onErrorFallback passes the error
 * message to onFindEdgeFailure. Both paths do nothing while the view is null.
 */
package app.edge.filter.display.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.edge.filter.display.presenter.EdgeFilterDisplayPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

public class FindEdgeObserver extends ErrorInterceptCallback {

    public final EdgeFilterDisplayPresenter presenter;

    public FindEdgeObserver(EdgeFilterDisplayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(Object obj) {
        // The payload must be a CommonResponse whose data is a CommonResponseBody; anything else
        // throws ClassCastException here.
        CommonResponse response = (CommonResponse) obj;
        if (presenter.view != null) {
            presenter.view.onFindEdgeSuccess(((CommonResponseBody) response.data).list);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            presenter.view.onFindEdgeFailure(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
