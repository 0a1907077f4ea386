/*
 * Passes the result of an edge history fuzzy search to the presenter's view. consume sends the
 * response body's list to the success handler and onErrorFallback sends the error message to the
 * failure handler, each followed by a log call. Nothing is delivered when the view is null.
 */
package edge.valid.search.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.edge.valid.search.presenter.EvtaTiaSearchPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

public class PageListCallback extends ErrorInterceptCallback {
    public final EvtaTiaSearchPresenter presenter;

    public PageListCallback(EvtaTiaSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(Object result) {
        CommonResponse response = (CommonResponse) result;
        if (presenter.view != null) {
            // The cast requires response.data to be a CommonResponseBody; any other type throws
            // ClassCastException here.
            presenter.view.onFuzzyFindEdgeHistorySuccess(((CommonResponseBody) response.data).list);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            presenter.view.onFuzzyFindEdgeHistoryFailure(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }

    /**
     * onFinish is empty, so no cleanup follows success or failure.
     */
    @Override
    public void onFinish() {

    }
}
