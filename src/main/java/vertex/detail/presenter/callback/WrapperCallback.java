/*
 * Loads a single edge for the view. Of the EdgeEntity list in the response, only the first item is
 * converted with VertexHelper.fromEdgeEntity, logged at INFO, and passed to the view with the
 * refresh flag. Failures arrive through onErrorFallback, which reports the message. Both paths do
 * nothing when the presenter's view is null.
 */
package vertex.detail.presenter.callback;

import android.util.Log;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.EdgeEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.detail.presenter.VertexDetailPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.utils.LogUtils;

import app.net.errors.ErrorInterceptCallback;
import app.util.AppUtils;
import app.util.text.StringHelper;
import app.vertex.cache.VertexHelper;

import java.util.List;

public class WrapperCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<EdgeEntity>>> {

	public final VertexDetailPresenter presenter;
	public final boolean refresh;

	public WrapperCallback(VertexDetailPresenter presenter, boolean refresh) {
		this.presenter = presenter;
		this.refresh = refresh;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void consume(CommonResponse<CommonResponseBody<EdgeEntity>> commonResponse) {
		if (presenter.view != null) {
			List<EdgeEntity> list = commonResponse.data.list;
			// message is built but never logged
			String listMessage = "onDataSuccess: list=" + list;
			// This stays null when isNotEmpty rejects the list, and that null is what
			// onLoadEdgeSuccess then receives. With three edges, only the first is used.
			VertexWrapperEntity vertexWrapperEntity = null;
			if (AppUtils.CollectionUtils.isNotEmpty(list)) {
				vertexWrapperEntity = VertexHelper.fromEdgeEntity(list.get(0));
			}
			// The log text is built by StringHelper.concatVertexWrapper, which is also given the
			// wrapper when it is null, and it is written under the presenter's tag.
			LogUtils.log(Log.INFO, "VertexDetailPresenter", StringHelper.concatVertexWrapper("onDataSuccess: vertexWrapperEntity=", vertexWrapperEntity));
			presenter.view.onLoadEdgeSuccess(vertexWrapperEntity, refresh);
			presenter.view.onRequestSuccess();
		}
	}

	@Override
	public void onErrorFallback(ErrorInfo errorInfo) {
		if (presenter.view != null) {
			presenter.view.onLoadEdgeFailure(errorInfo.getErrorMessage());
			presenter.view.onRequestFailure();
		}
	}

	@Override
	public void onFinish() {
	}

}
