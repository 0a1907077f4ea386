/*
 * Shows one vertex fetched from the server. consume casts the response body's entity to
 * PureVertexEntity and passes it to onShowVertexSuccess, while onError passes the error message to
 * onShowVertexFailure. Each path ends with onRequestSucceeded or onRequestFailed, and no cache or
 * helper is touched.
 */
package app.home.callback2;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

/**
 * 显示顶点内容回调
 */
public class HomeVertexShowCallback extends ErrorHandlingCallback {

    public final HomePresenter presenter;

    public HomeVertexShowCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            presenter.view.onShowVertexFailure(errorInfo.getErrorMessage());
            presenter.view.onRequestFailed();
        }
    }

    @Override
    public void consume(Object response) {
        CommonResponse commonResponse = (CommonResponse) response;
        if (presenter.view != null) {
            // An entity of another type throws on this cast; a null entity passes through to the
            // view unchecked.
            PureVertexEntity pureVertexEntity = (PureVertexEntity) ((CommonResponseBody) commonResponse.data).entity;
            presenter.view.onShowVertexSuccess(pureVertexEntity);
            presenter.view.onRequestSucceeded();
        }
    }

    @Override
    public void onFinish() {
    }

}
