/*
 * Delivers a single vertex fetched for a key to the home view. On success the response entity,
 * cast to PureVertexEntity, is reported with the key captured at construction, and then the
 * generic success signal is sent. On error only the message is reported, without the key, followed
 * by the generic failure signal. Both paths are skipped when the presenter's view is null.
 */
package app.home.callback2;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

public class VertexEntityCallback extends ErrorHandlingCallback {

    public final HomePresenter presenter;
    public final String key;

    public VertexEntityCallback(HomePresenter presenter, String key) {
        super();
        this.presenter = presenter;
        this.key = key;
    }

    @Override
    public void onSuccess(Object o) {
        CommonResponse res = (CommonResponse) o;
        if (this.presenter.view != null) {

            ((HomeContract.View) this.presenter.view).onVertexEntitySuccess((PureVertexEntity) ((CommonResponseBody) res.data).entity, key);
            this.presenter.view.onRequestSuccess();
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(ErrorInfo info) {
        if (this.presenter.view != null) {
            ((HomeContract.View) this.presenter.view).onVertexEntityFailure(info.getErrorMessage());
            this.presenter.view.onRequestFailure();
        }
    }


}
