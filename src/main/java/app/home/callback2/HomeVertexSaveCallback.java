/*
 * Finishes a vertex save. consume reads the saved PureVertexEntity from the body and calls
 * VertexHelper.refreshWrapper with its org and the stored parentId. It then reports
 * onSaveVertexSuccess and onRequestSucceeded; errors go to onSaveVertexFailure and
 * onRequestFailed.
 */
package app.home.callback2;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import app.vertex.cache.VertexHelper;

/**
 * 保存顶点回调
 */
public class HomeVertexSaveCallback extends ErrorHandlingCallback {

    public final HomePresenter presenter;
    /**
     * Identifies the parent for both refreshWrapper and the view's success call.
     */
    public final String parentId;

    public HomeVertexSaveCallback(HomePresenter presenter, String parentId) {
        this.presenter = presenter;
        this.parentId = parentId;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (presenter.view != null) {
            presenter.view.onSaveVertexFailure(errorInfo.getErrorMessage());
            presenter.view.onRequestFailed();
        }
    }

    @Override
    public void consume(Object response) {
        CommonResponse commonResponse = (CommonResponse) response;
        if (presenter.view != null) {
            PureVertexEntity pureVertexEntity = (PureVertexEntity) ((CommonResponseBody) commonResponse.data).entity;
            // Runs before the view hears of success, so whatever refreshWrapper updates is in
            // place when onSaveVertexSuccess runs; it is skipped entirely when no view is
            // attached.
            VertexHelper.refreshWrapper(pureVertexEntity.org, parentId);
            presenter.view.onSaveVertexSuccess(parentId, pureVertexEntity);
            presenter.view.onRequestSucceeded();
        }
    }

    @Override
    public void onFinish() {
    }

}
