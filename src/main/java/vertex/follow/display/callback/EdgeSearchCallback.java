/*
 * Delivers address-book fuzzy-find results or errors to the display view, passing on the two
 * strings it was built with. Success and failure each call the matching view handler and then the
 * matching log call. Nothing happens when the presenter has no view, and no work runs when the
 * request finishes.
 */
package vertex.follow.display.callback;

import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.vertex.follow.display.contract.PelbeTixDisplayContract;
import com.selvotra.mind.module.vertex.follow.display.presenter.PelbeTixDisplayPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

/**
 * The stored strings are handed to the view in constructor order, parentId first and keyword
 * second.
 */
public class EdgeSearchCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<AddressBookSearchResultItem>>> {
    public final PelbeTixDisplayPresenter presenter;
    public final String parentId;
    public final String keyword;

    public EdgeSearchCallback(PelbeTixDisplayPresenter presenter, String parentId, String keyword) {
        this.presenter = presenter;
        this.parentId = parentId;
        this.keyword = keyword;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<AddressBookSearchResultItem>> object) {
        CommonResponse response = (CommonResponse) object;
        Object view = this.presenter.view;
        // With no view the response is dropped; otherwise the body's list goes to the view
        // unfiltered, unlike the vertex search callback, which narrows by parent id.
        if (view != null) {
            ((PelbeTixDisplayContract.View) view).onFuzzyFindAddressBookSuccess(this.parentId, this.keyword, ((CommonResponseBody) response.data).list);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        Object view = this.presenter.view;
        // Only the error message text reaches the view; the rest of the error info is not passed
        // on.
        if (view != null) {
            ((PelbeTixDisplayContract.View) view).onFuzzyFindAddressBookFailure(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    /**
     * No cleanup is needed once the request ends.
     */
    @Override
    public void onFinish() {

    }
}
