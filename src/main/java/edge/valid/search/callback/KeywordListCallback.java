/*
 * Routes the result of an edit address-book fuzzy search to the presenter's view. The list is
 * passed along with the keyword and filter captured when the callback was built, and on error the
 * message goes to the failure handler. A null view at callback time makes both paths no-ops.
 */
package edge.valid.search.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.edge.valid.search.presenter.EvtaTiaSearchPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

public class KeywordListCallback extends ErrorInterceptCallback {
    public final String keyword;
    public final EvtaTiaSearchPresenter presenter;
    public final String filter;

    public KeywordListCallback(EvtaTiaSearchPresenter presenter, String keyword, String filter) {
        this.presenter = presenter;
        this.keyword = keyword;
        this.filter = filter;
    }

    @Override
    public void consume(Object result) {
        CommonResponse response = (CommonResponse) result;
        if (presenter.view != null) {
            // The keyword and filter come back unchanged with the list, tying this result to the
            // request that created the callback.
            presenter.view.onFuzzyFindEditAddressBookSuccess(keyword, filter, ((CommonResponseBody) response.data)
                    .list);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            presenter.view.onFuzzyFindEditAddressBookFailure(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {

    }
}
