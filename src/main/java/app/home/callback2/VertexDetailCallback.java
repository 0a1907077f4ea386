/*
 * Passes a vertex detail response to the home view. On success the response body's entity, cast to
 * PureVertexRecordEntity, goes to onVertexDetailSuccess, followed by the generic request-success
 * signal. On error the message goes to onVertexDetailFailure, followed by the generic failure
 * signal. Both handlers do nothing while the presenter's view is null, and the cast expects the
 * body to hold that record type.
 */
package app.home.callback2;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.record.vertex.model.entity.PureVertexRecordEntity;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

public class VertexDetailCallback extends ErrorHandlingCallback {

    public final HomePresenter presenter;

    public VertexDetailCallback(HomePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        CommonResponse res = (CommonResponse) o;
        if (this.presenter.view != null) {
            ((HomeContract.View) this.presenter.view).onVertexDetailSuccess((PureVertexRecordEntity) ((CommonResponseBody) res.data).entity);
            this.presenter.view.onRequestSuccess();
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(ErrorInfo info) {
        if (this.presenter.view != null) {
            ((HomeContract.View) this.presenter.view).onVertexDetailFailure(info.getErrorMessage());
            this.presenter.view.onRequestFailure();
        }
    }


}
