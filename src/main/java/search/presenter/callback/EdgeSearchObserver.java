/*
 * Receives the edge search response for MainSearchPresenter. On success it shows the EvtaTia
 * results in the view and calls logDebug. On error it shows the message as a hint and calls
 * logError. Both paths are skipped when the presenter has no view.
 */
package search.presenter.callback;

import app.net.errors.ErrorInterceptCallback;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.edge.valid.search.model.entity.EvtaTiaSearchResultItem;
import com.selvotra.mind.module.main.search.presenter.MainSearchPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

public class EdgeSearchObserver extends ErrorInterceptCallback {
    public final MainSearchPresenter presenter;

    public EdgeSearchObserver(MainSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        // The response must carry non-null data, because its list is passed straight to the view.
        CommonResponse<CommonResponseBody<EvtaTiaSearchResultItem>> commonWrapperRsp = (CommonResponse<CommonResponseBody<EvtaTiaSearchResultItem>>) response;
        if (presenter.view != null) {
            presenter.view.showEvtaTiaResults(commonWrapperRsp.data.list);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            // The error text comes from ErrorInfo; the view shows it through showHint.
            presenter.view.showHint(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {

    }

}
