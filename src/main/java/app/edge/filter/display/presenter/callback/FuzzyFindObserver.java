/*
 * Forwards the result of a fuzzy address-book search to the presenter's view, together with the
 * keyword and type captured when the observer was made. consume hands the body's list to
 * onFuzzyFindAddressBookSuccess, and onErrorFallback passes the error message to
 * onFuzzyFindAddressBookFailure. A null view makes both paths do nothing.
 */
package app.edge.filter.display.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.edge.filter.display.presenter.EdgeFilterDisplayPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

public class FuzzyFindObserver extends ErrorInterceptCallback {

    public final EdgeFilterDisplayPresenter presenter;
    /**
     * Keyword and type are fixed at construction and are sent back unchanged with the results,
     * even if the input has changed since.
     */
    public final String keyword;
    public final String type;

    public FuzzyFindObserver(EdgeFilterDisplayPresenter presenter, String keyword, String type) {
        this.presenter = presenter;
        this.keyword = keyword;
        this.type = type;
    }

    @Override
    public void consume(Object obj) {
        // Both casts must hold, a CommonResponse carrying a CommonResponseBody, or a
        // ClassCastException is thrown.
        final CommonResponse response = (CommonResponse) obj;
        if (presenter.view != null) {
            presenter.view.onFuzzyFindAddressBookSuccess(keyword, type, ((CommonResponseBody) response.data).list);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            presenter.view.onFuzzyFindAddressBookFailure(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
