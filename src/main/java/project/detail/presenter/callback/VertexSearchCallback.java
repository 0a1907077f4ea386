/*
 * Sends address book search results to the view together with the keyword and category the search
 * was made for. Failures go to showLoadError with the error message. Both paths skip everything
 * when the presenter's view is null.
 */
package project.detail.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.project.detail.contract.ProjectDetailContract;
import com.selvotra.mind.module.project.detail.presenter.ProjectDetailPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

public class VertexSearchCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<AddressBookSearchResultItem>>> {
    /**
     * The keyword and category are fixed per instance, so each search needs its own callback for
     * the view to receive the right pair.
     */
    public final String keyword;
    public final String category;
    public final ProjectDetailPresenter presenter;

    public VertexSearchCallback(ProjectDetailPresenter presenter, String keyword, String category) {
        this.presenter = presenter;
        this.keyword = keyword;
        this.category = category;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<AddressBookSearchResultItem>> obj) {
        CommonResponse response = (CommonResponse) obj;
        Object view = this.presenter.view;
        // The body list is forwarded unchanged, and an empty list still reaches
        // showAddressBookResults.
        if (view != null) {
            ((ProjectDetailContract.View) view).showAddressBookResults(keyword, category, ((CommonResponseBody) response.data).list);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        Object view = this.presenter.view;
        if (view != null) {
            ((ProjectDetailContract.View) view).showLoadError(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
