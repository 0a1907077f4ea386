/*
 * Handles a vertex fuzzy-find response: on success the returned vertices are filtered by the
 * project id prefix through VertexListUtils and passed to the view, and on error the view gets the
 * failure message. A null view drops the response, and onFinish does nothing.
 */
package g.r.g.a.c.f.a.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.edge.user.display.presenter.EdgeUserDisplayPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;
import app.vertex.list2.VertexListUtils;

import java.util.List;

public class VertexListCallback extends ErrorInterceptCallback {
    public final EdgeUserDisplayPresenter presenter;
    public final String projectId;

    public VertexListCallback(EdgeUserDisplayPresenter presenter2, String projectId2) {
        this.presenter = presenter2;
        this.projectId = projectId2;
    }

    @Override
    public void consume(Object data) {
        CommonResponse response = (CommonResponse) data;
        if (this.presenter.view != null) {
            // The project id given at construction acts as the prefix filter, so only matching
            // vertices reach the view and the raw list is never passed on.
            List<PureVertexEntity> list = VertexListUtils.filterVertexListByPrefix(this.projectId, ((CommonResponseBody) response.data).list);
            this.presenter.view.onFuzzyFindVertexSuccess(list);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo error) {
        if (this.presenter.view != null) {
            this.presenter.view.onFuzzyFindVertexFailure(error.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
