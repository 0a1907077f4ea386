/*
 * Completes an add-edge request for the vertex named at construction. On success it refreshes the
 * cached wrapper for vertexId from the returned entity's org, then reports vertexId and the entity
 * to the view; on error it reports the message. Neither path does anything once the presenter's
 * view is null.
 */
package vertex.detail.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.vertex.detail.presenter.VertexDetailPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import app.vertex.cache.VertexHelper;

public class EntityLinkCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

	public final VertexDetailPresenter presenter;
	public final String vertexId;

	public EntityLinkCallback(VertexDetailPresenter presenter, String vertexId) {
		this.presenter = presenter;
		this.vertexId = vertexId;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> data) {
		CommonResponse<CommonResponseBody<PureVertexEntity>> commonResponse = data;
		if (presenter.view != null) {
			PureVertexEntity entityVertexEntity = commonResponse.data.entity;
			// The cache refresh comes before the view calls, and a null entity throws here before
			// the view is told anything.
			VertexHelper.refreshWrapper(entityVertexEntity.org, vertexId);
			presenter.view.onAddEdgeSuccess(vertexId, commonResponse.data.entity);
			presenter.view.onRequestSuccess();
		}
	}

	@Override
	public void onError(ErrorInfo errorInfo) {
		if (presenter.view != null) {
			presenter.view.onAddEdgeFailure(errorInfo.getErrorMessage());
			presenter.view.onRequestFailure();
		}
	}

	@Override
	public void onFinish() {
	}

}
