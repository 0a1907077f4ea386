/*
 * Passes the list from a vertex-list add response straight to the view, with no conversion or
 * cache update. On failure it reports the error message through onAddVertexListFailure. Both paths
 * do nothing when the presenter's view is null.
 */
package vertex.detail.presenter.callback;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.vertex.detail.presenter.VertexDetailPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

public class ListOnlyCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureVertexEntity>>> {

	public final VertexDetailPresenter presenter;

	public ListOnlyCallback(VertexDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void consume(CommonResponse<CommonResponseBody<PureVertexEntity>> data) {
		// The raw CommonResponse cast discards the generic element type. The list reaches the view
		// exactly as the response holds it, including when it is null.
		CommonResponse<CommonResponseBody> commonResponse =
				(CommonResponse) data;
		if (presenter.view != null) {
			presenter.view.onAddVertexListSuccess(commonResponse.data.list);
			presenter.view.onRequestSuccess();
		}
	}

	@Override
	public void onError(ErrorInfo errorInfo) {
		if (presenter.view != null) {
			presenter.view.onAddVertexListFailure(errorInfo.getErrorMessage());
			presenter.view.onRequestFailure();
		}
	}

	@Override
	public void onFinish() {
	}

}
