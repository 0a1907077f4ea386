/*
 * Handles a reply carrying a vertex entity and a vertex list. On success it refreshes the cached
 * wrapper for each listed id, then shows the entity together with the list. On failure the view
 * shows a retry prompt with the error message.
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

import java.util.List;

public class VertexListDetailCallback extends ErrorHandlingCallback {
    public final MainPresenter presenter;

    public VertexListDetailCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(Object result) {
        CommonResponse commonResponse = (CommonResponse) result;
        if (this.presenter.view != null) {
            List<PureVertexEntity> list = ((CommonResponseBody) commonResponse.data).list;
            if (CollectionHelper.isNotEmpty(list)) {
                // Each refresh uses element 0's org with the current element's id. For example,
                // entries A and B give refreshWrapper(A.org, A.id) and then refreshWrapper(A.org,
                // B.id).
                for (PureVertexEntity pureVertexEntity : list) {
                    VertexHelper.refreshWrapper(list.get(0).org, pureVertexEntity.id);
                }
            }
            // An empty or null list skips the refreshes but is still passed to showVertexChildren
            // along with the entity.
            this.presenter.view.showVertexChildren((PureVertexEntity) ((CommonResponseBody) commonResponse.data).entity, ((CommonResponseBody) commonResponse.data).list);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (this.presenter.view != null) {
            this.presenter.view.showRetry(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
