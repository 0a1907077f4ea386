/*
 * Handles the response to an edge-removal request for one vertex. On success it refreshes the
 * cached wrapper for vertexId from the returned entity's org, then passes the entity, the list and
 * the refresh flag to the view; on error it reports the message. Both paths do nothing when the
 * presenter's view is null, so the cache refresh is skipped as well.
 */
package vertex.detail.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.vertex.detail.presenter.VertexDetailPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import app.vertex.cache.VertexHelper;

import java.util.List;

public class DetailCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

	public final VertexDetailPresenter presenter;
	public final String vertexId;
	public final boolean refresh;

	public DetailCallback(VertexDetailPresenter presenter, String vertexId, boolean refresh) {
		this.presenter = presenter;
		this.vertexId = vertexId;
		this.refresh = refresh;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> data) {
		CommonResponse<CommonResponseBody> commonResponse =
				(CommonResponse) data;
		if (presenter.view != null) {
			// data.entity has to be non-null here: a null entity throws at the org access before
			// any view method runs.
			PureVertexEntity vertexEntity = (PureVertexEntity) commonResponse.data.entity;
			VertexHelper.refreshWrapper(vertexEntity.org, vertexId);
			List list = commonResponse.data.list;
			presenter.view.onRemoveEdgeSuccess((PureVertexEntity) commonResponse.data.entity, list, refresh);
			presenter.view.onRequestSuccess();
		}
	}

	@Override
	public void onError(ErrorInfo errorInfo) {
		if (presenter.view != null) {
			presenter.view.onRemoveEdgeFailure(errorInfo.getErrorMessage());
			presenter.view.onRequestFailure();
		}
	}

	@Override
	public void onFinish() {
	}

}
