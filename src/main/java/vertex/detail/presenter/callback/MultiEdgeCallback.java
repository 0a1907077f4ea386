/*
 * Handles a response that removes several edges at once. For every id in edgeIds it refreshes the
 * cached wrapper from the returned entity's org, then gives the view the entity, the list, and the
 * refresh and merge flags unchanged. Errors go to onRemoveEdgeListFailure. Both paths are skipped
 * when the presenter's view is null.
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

public class MultiEdgeCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

	public final VertexDetailPresenter presenter;
	public final List<String> edgeIds;
	public final boolean refresh;
	public final boolean merge;

	public MultiEdgeCallback(VertexDetailPresenter presenter,
                             List<String> edgeIds,
                             boolean refresh,
                             boolean merge) {
		this.presenter = presenter;
		this.edgeIds = edgeIds;
		this.refresh = refresh;
		this.merge = merge;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> data) {
		CommonResponse<CommonResponseBody> commonResponse =
				(CommonResponse) data;
		if (presenter.view != null) {
			if (AppUtils.CollectionUtils.isNotEmpty(edgeIds)) {
				// The same response entity is read for every id, so with edgeIds [a, b, c] three
				// refreshes run, each using that one org. A null or empty edgeIds skips the
				// refreshing, but the view is still notified.
				for (String edgeId : edgeIds) {
					PureVertexEntity vertexEntity = (PureVertexEntity) commonResponse.data.entity;
					VertexHelper.refreshWrapper(vertexEntity.org, edgeId);
				}
			}
			PureVertexEntity vertexEntity = (PureVertexEntity) commonResponse.data.entity;
			List list = commonResponse.data.list;
			presenter.view.onRemoveEdgeListSuccess(vertexEntity, list, refresh, merge);
			presenter.view.onRequestSuccess();
		}
	}

	@Override
	public void onError(ErrorInfo errorInfo) {
		if (presenter.view != null) {
			presenter.view.onRemoveEdgeListFailure(errorInfo.getErrorMessage());
			presenter.view.onRequestFailure();
		}
	}

	@Override
	public void onFinish() {
	}

}
