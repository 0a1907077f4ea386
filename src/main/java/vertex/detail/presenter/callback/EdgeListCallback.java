/*
 * Turns a page of EdgeEntity records into VertexWrapperEntity objects for the view's edge list.
 * Each record is converted with VertexHelper.fromEdgeEntity, in the order received. Failures go to
 * onErrorFallback, which reports the message. Both paths are ignored when the presenter's view is
 * null.
 */
package vertex.detail.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.EdgeEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.detail.presenter.VertexDetailPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;
import app.util.AppUtils;
import app.vertex.cache.VertexHelper;

import java.util.ArrayList;
import java.util.List;

public class EdgeListCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<EdgeEntity>>> {

	public final VertexDetailPresenter presenter;

	public EdgeListCallback(VertexDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void consume(CommonResponse<CommonResponseBody<EdgeEntity>> commonResponse) {
		if (presenter.view != null) {
			// This is always a fresh list, so the view gets an empty list rather than null when
			// isNotEmpty rejects the response list. For example, three edges in give three
			// wrappers out, in the same order.
			ArrayList<VertexWrapperEntity> edgeVertexWrapperList = new ArrayList<>();
			List<EdgeEntity> edgeEntityList = commonResponse.data.list;
			if (AppUtils.CollectionUtils.isNotEmpty(edgeEntityList)) {
				for (EdgeEntity edgeEntity : edgeEntityList) {
					edgeVertexWrapperList.add(VertexHelper.fromEdgeEntity(edgeEntity));
				}
			}
			presenter.view.onLoadEdgeListSuccess(edgeVertexWrapperList);
			presenter.view.onRequestSuccess();
		}
	}

	@Override
	public void onErrorFallback(ErrorInfo errorInfo) {
		if (presenter.view != null) {
			presenter.view.onLoadEdgeListFailure(errorInfo.getErrorMessage());
			presenter.view.onRequestFailure();
		}
	}

	@Override
	public void onFinish() {
	}

}
