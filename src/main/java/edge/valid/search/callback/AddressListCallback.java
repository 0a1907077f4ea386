/*
 * Delivers the result of an address book fuzzy search to the presenter's view. consume hands the
 * response body's list to the success handler, and onErrorFallback hands the error message to the
 * failure handler; each then logs. When the presenter's view is null, both paths do nothing.
 */
package edge.valid.search.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.edge.valid.search.presenter.EvtaTiaSearchPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

public class AddressListCallback extends ErrorInterceptCallback {
    public final EvtaTiaSearchPresenter presenter;

    public AddressListCallback(EvtaTiaSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(Object result) {
        CommonResponse response = (CommonResponse) result;
        if (presenter.view != null) {
            // The cast requires response.data to be a CommonResponseBody; any other type throws
            // ClassCastException before the view is called.
            presenter.view.onFuzzyFindAddressBookSuccess(((CommonResponseBody) response.data).list);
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

    /**
     * onFinish is empty, so nothing runs after either outcome.
     */
    @Override
    public void onFinish() {

    }
}
