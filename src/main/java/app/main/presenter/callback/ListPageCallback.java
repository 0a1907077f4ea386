package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.main.contract.MainContract;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

/**
 * Presenter callback for one page of records. On success it passes the response list and the
 * refresh and load-more flags to showRecords. Errors pass their message to showSuccess, onFinish
 * does nothing, and both handlers do nothing without a view.
 */
public class ListPageCallback extends ErrorHandlingCallback {

    public final MainPresenter presenter;

    /**
     * Both flags are fixed per request and passed to the view unchanged.
     */
    public final boolean isRefresh;
    public final boolean isLoadMore;

    public ListPageCallback(MainPresenter presenter, boolean isRefresh, boolean isLoadMore) {
        this.presenter = presenter;
        this.isRefresh = isRefresh;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void consume(Object obj) {
        CommonResponse response = (CommonResponse) obj;

        MainContract.View view = this.presenter.view;
        if (null != view) {
            // response.data must be a CommonResponseBody; only its list is used here.
            view.showRecords(((CommonResponseBody) response.data).list, this.isRefresh, this.isLoadMore);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        MainContract.View view = this.presenter.view;
        if (null != view) {
            // The view method is called with the error message text.
            view.showSuccess(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
