/*
 * Presenter callback that pairs the vertex list captured at construction with the list in a
 * GetValidVertexListResponseBody and gives both to showFollowAndWrappers. Failures go to
 * onErrorFallback, which shows a retry hint, and onFinish does nothing.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.vertex.model.response.GetValidVertexListResponseBody;
import com.selvotra.mind.module.main.contract.MainContract;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

import java.util.List;

public class VertexListCallback extends ErrorInterceptCallback {
    public final MainPresenter presenter;
    /**
     * Raw list given to the view unchanged, next to the list from the response.
     */
    public final List vertexList;

    public VertexListCallback(MainPresenter presenter, List list) {
        this.presenter = presenter;
        this.vertexList = list;
    }

    @Override
    public void consume(Object consume) {
        CommonResponse response = (CommonResponse) consume;
        MainContract.View view = this.presenter.view;
        if (null != view) {
            // response.data must be a GetValidVertexListResponseBody, not the CommonResponseBody
            // that the other callbacks read.
            view.showFollowAndWrappers(this.vertexList, ((GetValidVertexListResponseBody) response.data).list);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        MainContract.View view = this.presenter.view;
        if (null != view) {
            // The view receives only the error message text.
            view.showRetryHint(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
