/*
 * Delivers the result of a vertex-add request to the view. The returned entity goes to
 * onAddVertexSuccess and the error message goes to onAddVertexFailure, and each is followed by the
 * generic success or failure notice. No cache refresh happens here, and both paths are dropped
 * when the presenter's view is null.
 */
package vertex.detail.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.vertex.detail.presenter.VertexDetailPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

public class EntityCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

	public final VertexDetailPresenter presenter;

	public EntityCallback(VertexDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> data) {
		CommonResponse<CommonResponseBody<PureVertexEntity>> commonResponse = data;
		if (presenter.view != null) {
			// The entity is passed on as is, with no null check before the view receives it.
			PureVertexEntity entityVertexEntity = commonResponse.data.entity;
			presenter.view.onAddVertexSuccess(entityVertexEntity);
			presenter.view.onRequestSuccess();
		}
	}

	@Override
	public void onError(ErrorInfo errorInfo) {
		if (presenter.view != null) {
			presenter.view.onAddVertexFailure(errorInfo.getErrorMessage());
			presenter.view.onRequestFailure();
		}
	}

	@Override
	public void onFinish() {
	}

}
