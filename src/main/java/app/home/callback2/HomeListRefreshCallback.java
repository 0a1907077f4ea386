/*
 * Handles a refresh of the vertex list. consume first runs every entry of the body list through
 * VertexSyncConsumer.INSTANCE, then gives the same list to onRefreshListSuccess and signals
 * onRequestSucceeded. Unlike the other list callbacks here, it extends ErrorHandlingCallback and
 * overrides onError.
 */
package app.home.callback2;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import app.util.stream.ListStream;
import app.util2.CollectionUtils;

import java.util.List;

/**
 * 刷新顶点列表回调
 */
public class HomeListRefreshCallback extends ErrorHandlingCallback {


    public final HomePresenter presenter;

    public HomeListRefreshCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            presenter.view.onRefreshListFailure(errorInfo.getErrorMessage());
            presenter.view.onRequestFailed();
        }
    }

    @Override
    public void consume(Object response) {
        CommonResponse commonResponse = (CommonResponse) response;
        if (presenter.view != null) {
            List entityList = ((CommonResponseBody) commonResponse.data).list;
            if (CollectionUtils.isNotEmpty(entityList)) {
                // Each entry is synced before the view is notified, so whatever the consumer
                // updates is current when onRefreshListSuccess runs; an empty list skips the sync
                // but still notifies the view.
                ListStream.of(entityList).forEach(VertexSyncConsumer.INSTANCE);
            }
            presenter.view.onRefreshListSuccess(((CommonResponseBody) commonResponse.data).list);
            presenter.view.onRequestSucceeded();
        }
    }

    @Override
    public void onFinish() {
    }

}
