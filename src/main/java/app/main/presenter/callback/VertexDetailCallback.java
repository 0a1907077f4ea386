/*
 * Presenter callback for a vertex-detail request. On success it first refreshes the cached wrapper
 * of the captured vertexId under the org of the returned entity, then passes the entity, the list
 * and the paging flags to showVertexDetail. Errors pass their message to showErrorMessage, and
 * onFinish does nothing. Every handler is skipped when presenter.view is null.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.main.contract.MainContract;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import app.vertex.cache.VertexHelper;

public class VertexDetailCallback extends ErrorHandlingCallback {

    public final MainPresenter presenter;
    /**
     * The id whose cached wrapper is refreshed; the org comes from the response, not from this
     * callback.
     */
    public final String vertexId;
    /**
     * Both flags are forwarded unchanged to showVertexDetail.
     */
    public final boolean isRefresh;
    public final boolean isLoadMore;

    public VertexDetailCallback(MainPresenter presenter, String str, boolean isRefresh, boolean isLoadMore) {
        this.presenter = presenter;
        this.vertexId = str;
        this.isRefresh = isRefresh;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void consume(Object obj) {
        CommonResponse response = (CommonResponse) obj;

        if (null != this.presenter.view) {
            // The refresh comes before showVertexDetail, so the cache is updated before the view
            // gets the data.
            VertexHelper.refreshWrapper(((PureVertexEntity) ((CommonResponseBody) response.data).entity).org, this.vertexId);
            MainContract.View view = this.presenter.view;
            CommonResponseBody body = (CommonResponseBody) response.data;
            view.showVertexDetail((PureVertexEntity) body.entity, body.list, this.isRefresh, this.isLoadMore);

            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        MainContract.View view = this.presenter.view;
        if (null != view) {
            view.showErrorMessage(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
