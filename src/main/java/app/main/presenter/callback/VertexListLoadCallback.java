/*
 * Handles a vertex-list reply tied to a caller-supplied key. On success it refreshes the cached
 * wrapper for the constructor's vertex id, using the org of the first returned vertex, then shows
 * the list as search results for that key. On failure it reports the error message as the pair
 * status for the same key.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.common.util.CollectionHelper;
import app.net.errors.ErrorHandlingCallback;
import app.vertex.cache.VertexHelper;

public class VertexListLoadCallback extends ErrorHandlingCallback {
    public final MainPresenter presenter;
    public final String vertexId;
    public final String key;

    public VertexListLoadCallback(MainPresenter presenter, String vertexId, String key) {
        this.presenter = presenter;
        this.vertexId = vertexId;
        this.key = key;
    }

    @Override
    public void consume(Object result) {
        CommonResponse commonResponse = (CommonResponse) result;
        if (this.presenter.view != null) {
            // The refresh needs element 0, so an empty or null list skips it but is still passed
            // to showSearchResults.
            if (CollectionHelper.isNotEmpty(((CommonResponseBody) commonResponse.data).list)) {
                VertexHelper.refreshWrapper(((PureVertexEntity) ((CommonResponseBody) commonResponse.data).list.get(0)).org, this.vertexId);
            }
            this.presenter.view.showSearchResults(key, ((CommonResponseBody) commonResponse.data).list, this.vertexId);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (this.presenter.view != null) {
            // Failure reports against the same key as success, so either outcome can be matched to
            // the one request.
            this.presenter.view.showPairStatus(key, errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
