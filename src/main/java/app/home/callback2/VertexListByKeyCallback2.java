/*
 * Reports a keyed vertex list to the home view through onKeyVertexListSuccess, passing the
 * response list unchanged with the key given at construction, then sends the generic success
 * signal; no cache is touched here. Failures arrive via onErrorFallback and report only the
 * message before the generic failure signal. Both handlers are skipped while the presenter's view
 * is null.
 */
package app.home.callback2;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

public class VertexListByKeyCallback2 extends ErrorInterceptCallback {

    public final HomePresenter presenter;
    public final String key;

    public VertexListByKeyCallback2(HomePresenter presenter, String key) {
        super();
        this.presenter = presenter;
        this.key = key;
    }

    @Override
    public void onSuccess(Object o) {
        CommonResponse res = (CommonResponse) o;
        if (this.presenter.view != null) {
            ((HomeContract.View) this.presenter.view).onKeyVertexListSuccess(((CommonResponseBody) res.data).list,key);
            this.presenter.view.onRequestSuccess();
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onErrorFallback(ErrorInfo info) {
        if (this.presenter.view != null) {
            ((HomeContract.View) this.presenter.view).onKeyVertexListFailure(info.getErrorMessage());
            this.presenter.view.onRequestFailure();
        }
    }


}
