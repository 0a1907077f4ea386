/*
 * Receives the address-book response for the edit flow. On success it passes the stored keyword
 * and category, together with the result list, to the presenter's view and calls logDebug. On
 * error it shows the message and calls logError. Nothing runs when the presenter has no view.
 */
package search.presenter.callback;

import app.net.errors.ErrorInterceptCallback;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.main.search.presenter.MainSearchPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

public class EditAddressBookObserver extends ErrorInterceptCallback {
    public final MainSearchPresenter presenter;
    /**
     * The keyword and category are fixed at construction and passed back with every successful
     * result, so the view knows which query produced the list.
     */
    public final String keyword;
    public final String category;

    public EditAddressBookObserver(MainSearchPresenter presenter, String keyword, String category) {
        this.presenter = presenter;
        this.keyword = keyword;
        this.category = category;
    }

    @Override
    public void onSuccess(Object response) {
        // The response must carry non-null data, since data.list is read without a check.
        CommonResponse<CommonResponseBody<AddressBookSearchResultItem>> commonWrapperRsp = (CommonResponse<CommonResponseBody<AddressBookSearchResultItem>>) response;
        if (presenter.view != null){
            presenter.view.showAddressBookResults(this.keyword,this.category,commonWrapperRsp.data.list);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (presenter.view != null){
            // The error text from ErrorInfo goes to showMessage, followed by logError.
            presenter.view.showMessage(errorInfo.getErrorMessage());
            presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {

    }

}
