/*
 * Returns the result of a vertex query to the home view. On success the response list goes to
 * onVertexQuerySuccess with the valueId captured at construction, and the generic success signal
 * follows. On error only the message is passed, followed by the generic failure signal. Both
 * handlers do nothing when the presenter's view is null.
 */
package app.home.callback2;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

public class VertexQueryCallback extends ErrorHandlingCallback {

    public final HomePresenter presenter;
    public final String valueId;

    public VertexQueryCallback(HomePresenter presenter, String valueId) {
        super();
        this.presenter = presenter;
        this.valueId = valueId;
    }

    @Override
    public void onSuccess(Object o) {
        CommonResponse res = (CommonResponse) o;
        if (this.presenter.view != null) {
            ((HomeContract.View) this.presenter.view).onVertexQuerySuccess(((CommonResponseBody) res.data).list, valueId);
            this.presenter.view.onRequestSuccess();
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(ErrorInfo info) {
        if (this.presenter.view != null) {
            ((HomeContract.View) this.presenter.view).onVertexQueryFailure(info.getErrorMessage());
            this.presenter.view.onRequestFailure();
        }
    }


}
