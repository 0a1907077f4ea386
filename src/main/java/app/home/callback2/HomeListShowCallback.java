/*
 * Forwards a list response to the view for display. onShowListSuccess receives the body list
 * unchanged, and onShowListFailure receives the error message. Each is followed by
 * onRequestSucceeded or onRequestFailed, and nothing happens when the presenter has no view.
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
public class HomeListShowCallback extends ErrorInterceptCallback {

    public final HomePresenter presenter;

    public HomeListShowCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            presenter.view.onShowListFailure(errorInfo.getErrorMessage());
            presenter.view.onRequestFailed();
        }
    }

    @Override
    public void consume(Object response) {
        CommonResponse commonResponse = (CommonResponse) response;
        if (presenter.view != null) {
            // No null or empty check is made here, so an empty list reaches the view as is.
            presenter.view.onShowListSuccess(((CommonResponseBody) commonResponse.data).list);
            presenter.view.onRequestSucceeded();
        }
    }

    @Override
    public void onFinish() {
    }

}
