/*
 * Returns a list requested by name and type to the view. The name and type captured at
 * construction are passed back with the body list to onNamedListSuccess, so the list arrives
 * tagged with the query that produced it. Errors go to onNamedListFailure, and both paths end with
 * the matching request signal.
 */
package app.home.callback2;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

/**
 * 按名称与类型加载列表回调
 */
public class HomeNamedListCallback extends ErrorInterceptCallback {

    public final HomePresenter presenter;
    public final String name;
    public final String type;

    public HomeNamedListCallback(HomePresenter presenter, String name, String type) {
        this.presenter = presenter;
        this.name = name;
        this.type = type;
    }


    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            // The failure call carries only the message, not name or type.
            presenter.view.onNamedListFailure(errorInfo.getErrorMessage());
            presenter.view.onRequestFailed();
        }
    }

    @Override
    public void consume(Object response) {
        CommonResponse commonResponse = (CommonResponse) response;
        if (presenter.view != null) {
            presenter.view.onNamedListSuccess(name, type, ((CommonResponseBody) commonResponse.data).list);
            presenter.view.onRequestSucceeded();
        }
    }

    @Override
    public void onFinish() {
    }

}
