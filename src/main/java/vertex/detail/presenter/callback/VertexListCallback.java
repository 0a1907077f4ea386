/*
 * Completes a fuzzy vertex search. The returned vertices are filtered by
 * VertexListUtils.filterVertexListByPrefix using the vertexId given at construction, and only the
 * filtered list reaches the view. Failures arrive through onErrorFallback, which reports the
 * message. Both paths do nothing when the presenter's view is null.
 */
package vertex.detail.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.vertex.detail.presenter.VertexDetailPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;
import app.vertex.list2.VertexListUtils;

import java.util.List;

public class VertexListCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

	public final VertexDetailPresenter presenter;
	public final String vertexId;

	public VertexListCallback(VertexDetailPresenter presenter, String vertexId) {
		this.presenter = presenter;
		this.vertexId = vertexId;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> data) {
		CommonResponse<CommonResponseBody<PureVertexEntity>> response = data;
		if (presenter.view != null) {
			// The filtering happens here, after the response arrives, so the view never sees the
			// entries the filter drops.
			List<PureVertexEntity> vertexEntityList = VertexListUtils.filterVertexListByPrefix(vertexId, response.data.list);
			presenter.view.onFuzzyFindVertexSuccess(vertexEntityList);
			presenter.view.onRequestSuccess();
		}
	}

	@Override
	public void onErrorFallback(ErrorInfo errorInfo) {
		if (presenter.view != null) {
			presenter.view.onFuzzyFindVertexFailure(errorInfo.getErrorMessage());
			presenter.view.onRequestFailure();
		}
	}

	@Override
	public void onFinish() {
	}

}
