/*
 * Forwards the outcome of an edge fuzzy search to the presenter's view. On success the response
 * body's list goes to the success handler; on error the message goes to the failure handler. Both
 * then log. The view is looked up through the presenter on each call and skipped when null.
 */
package edge.valid.search.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.edge.valid.search.presenter.EvtaTiaSearchPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

public class VertexListCallback extends ErrorInterceptCallback {
    public final EvtaTiaSearchPresenter presenter;

    public VertexListCallback(EvtaTiaSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(Object result) {
        CommonResponse response = (CommonResponse) result;
        if (presenter.view != null) {
            // The cast requires response.data to be a CommonResponseBody; any other type throws
            // ClassCastException here.
            presenter.view.onFuzzyFindEdgeSuccess(((CommonResponseBody) response.data).list);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            presenter.view.onFuzzyFindEdgeFailure(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {

    }
}
