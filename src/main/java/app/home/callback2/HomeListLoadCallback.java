/*
 * Relays a list-load response to the view. The body list and the append flag go to
 * onLoadListSuccess, and an error message goes to onLoadListFailure. Either path is followed by
 * onRequestSucceeded or onRequestFailed, and the list is forwarded as is, with no filtering or
 * caching.
 */
package app.home.callback2;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

/**
 * 加载列表结果回调
 */
public class HomeListLoadCallback extends ErrorInterceptCallback {

    public final HomePresenter presenter;
    /**
     * Captured at request time and forwarded with the list.
     */
    public final boolean append;

    public HomeListLoadCallback(HomePresenter presenter, boolean append) {
        this.presenter = presenter;
        this.append = append;
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            presenter.view.onLoadListFailure(errorInfo.getErrorMessage());
            presenter.view.onRequestFailed();
        }
    }

    @Override
    public void consume(Object response) {
        CommonResponse commonResponse = (CommonResponse) response;
        // The cast on the line above runs before this check, so a response that is not a
        // CommonResponse throws even when no view is attached.
        if (presenter.view != null) {
            presenter.view.onLoadListSuccess(((CommonResponseBody) commonResponse.data).list, append);
            presenter.view.onRequestSucceeded();
        }
    }

    @Override
    public void onFinish() {
    }

}
