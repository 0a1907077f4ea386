/*
 * Delivers the outcome of a child-list request to the home presenter's view. On success it passes
 * the response list with the refresh and showEmpty flags captured at construction; on failure it
 * passes the error message. Either way it then sends the view's generic request success or failure
 * signal. Each handler does nothing when the view is null, so a response that arrives after the
 * view is gone is dropped.
 */
package app.home.callback2;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

public class ChildListCallback extends ErrorInterceptCallback {

    public final HomePresenter presenter;
    public final boolean refresh;
    public final boolean showEmpty;

    public ChildListCallback(HomePresenter presenter, boolean refresh, boolean showEmpty) {
        super();
        this.presenter = presenter;
        this.refresh = refresh;
        this.showEmpty = showEmpty;
    }

    @Override
    public void onSuccess(Object o) {
        CommonResponse res = (CommonResponse) o;
        if (this.presenter.view != null) {
            ((HomeContract.View) this.presenter.view).onChildListSuccess(((CommonResponseBody) res.data).list, refresh, showEmpty);
            this.presenter.view.onRequestSuccess();
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onErrorFallback(ErrorInfo info) {
        if (this.presenter.view != null) {
            ((HomeContract.View) this.presenter.view).onChildListFailure(info.getErrorMessage());
            this.presenter.view.onRequestFailure();
        }
    }



}
