/*
 * Presenter callback for an address-book search. On success it passes the result list to the view
 * together with the groupId and vertexId captured when the request was made. Failures go to
 * onErrorFallback, which shows a banner, and onFinish does nothing.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.main.contract.MainContract;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

public class AddressBookSearchResultCallback extends ErrorInterceptCallback {
    public final MainPresenter presenter;
    public final String groupId;
    public final String vertexId;

    /**
     * groupId and vertexId are only passed back to the view with the results; they are not used to
     * filter or check anything.
     */
    public AddressBookSearchResultCallback(MainPresenter presenter, String str, String str2) {
        this.presenter = presenter;
        this.groupId = str;
        this.vertexId = str2;
    }

    @Override
    public void consume(Object consume) {
        CommonResponse response = (CommonResponse) consume;
        MainContract.View view = this.presenter.view;
        if (null != view) {
            // response.data must be a CommonResponseBody; its list is passed on as is.
            view.showAddressBookSearch(this.groupId, this.vertexId, ((CommonResponseBody) response.data).list);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        MainContract.View view = this.presenter.view;
        if (null != view) {
            view.showBanner(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
