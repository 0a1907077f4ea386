/*
 * Handles an add-edge-list response for one vertex. It refreshes the cached wrapper for vertexId
 * and then hands the returned list to the view, or it reports the error message on failure. Both
 * paths are skipped when the presenter's view is null.
 */
package vertex.detail.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.vertex.detail.presenter.VertexDetailPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import app.util.AppUtils;
import app.vertex.cache.VertexHelper;

import java.util.List;

public class ListCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

	public final VertexDetailPresenter presenter;
	public final String vertexId;

	public ListCallback(VertexDetailPresenter presenter, String vertexId) {
		this.presenter = presenter;
		this.vertexId = vertexId;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> commonResponse) {
		if (presenter.view != null) {
			List<PureVertexEntity> list = commonResponse.data.list;
			// Only the first entity's org is used for the refresh, so a list of five entities
			// still causes a single refresh. An empty list skips the refresh, but the view is
			// still notified with that list.
			if (AppUtils.CollectionUtils.isNotEmpty(list)) {
				PureVertexEntity vertexEntity = list.get(0);
				VertexHelper.refreshWrapper(vertexEntity.org, vertexId);
			}
			presenter.view.onAddEdgeListSuccess(commonResponse.data.list);
			presenter.view.onRequestSuccess();
		}
	}

	@Override
	public void onError(ErrorInfo errorInfo) {
		if (presenter.view != null) {
			presenter.view.onAddEdgeListFailure(errorInfo.getErrorMessage());
			presenter.view.onRequestFailure();
		}
	}

	@Override
	public void onFinish() {
	}

}
