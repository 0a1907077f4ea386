/*
 * Handles a reply carrying one vertex entity for tag display. On success it refreshes the cached
 * wrapper for the constructor's vertex id under the returned entity's org. It then shows the
 * entity with the captured entity list and refresh flag. On failure the view's hideBanner gets the
 * error message.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import app.vertex.cache.VertexHelper;

import java.util.List;

public class VertexTagsCallback extends ErrorHandlingCallback {
    public final List entityList;
    public final MainPresenter presenter;
    public final boolean refresh;
    public final String vertexId;

    public VertexTagsCallback(MainPresenter presenter, String vertexId, List entityList, boolean refresh) {
        this.presenter = presenter;
        this.vertexId = vertexId;
        this.entityList = entityList;
        this.refresh = refresh;
    }

    @Override
    public void consume(Object result) {
        CommonResponse commonResponse = (CommonResponse) result;
        if (this.presenter.view != null) {
            // The refresh runs before the view call and needs a non-null PureVertexEntity in the
            // body. The id comes from the constructor, not from the response.
            VertexHelper.refreshWrapper(((PureVertexEntity) ((CommonResponseBody) commonResponse.data).entity).org, this.vertexId);
            // The entity list and refresh flag are passed through unchanged from the constructor.
            this.presenter.view.showVertexTags((PureVertexEntity) ((CommonResponseBody) commonResponse.data).entity, this.entityList, this.refresh);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (this.presenter.view != null) {
            // Only the error message is passed here; the entity list and refresh flag are not used
            // on failure.
            this.presenter.view.hideBanner(errorInfo.getErrorMessage());
            this.presenter.view.logError();
        }
    }

    @Override
    public void onFinish() {
    }
}
