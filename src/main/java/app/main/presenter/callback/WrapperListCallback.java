/*
 * Converts a list response into vertex wrappers for MainPresenter. Each PureVertexEntity in the
 * body's list becomes a VertexWrapperEntity through VertexHelper.fromPureVertexWithNames, keeping
 * order, and the resulting list goes to showWrapperList. On the error fallback the message goes to
 * showEmptyContent. When the view is null neither path does anything.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;
import app.vertex.cache.VertexHelper;

import java.util.ArrayList;
import java.util.List;

public class WrapperListCallback extends ErrorInterceptCallback {
	public final MainPresenter presenter;

	public WrapperListCallback(MainPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object response) {
		CommonResponse response2 = (CommonResponse) response;
		if (this.presenter.view != null) {
			// Created before the emptiness check, so an empty response still yields a non-null,
			// empty list for showWrapperList. Example: three vertices give three wrappers in the
			// same order.
			ArrayList<VertexWrapperEntity> wrapperList = new ArrayList<>();
			List<PureVertexEntity> vertices = ((CommonResponseBody) response2.data).list;
			if (app.util.AppUtils.CollectionUtils.isNotEmpty(vertices)) {
				com.annimon.stream.Stream.of(vertices).forEach((PureVertexEntity p) -> {
					VertexWrapperEntity wrapperEntity = VertexHelper.fromPureVertexWithNames(p);
					wrapperList.add(wrapperEntity);
				});
			}
			this.presenter.view.showWrapperList(wrapperList);
			this.presenter.view.logDebug();
		}
	}

	@Override
	public void onErrorFallback(ErrorInfo errorInfo) {
		if (this.presenter.view != null) {
			this.presenter.view.showEmptyContent(errorInfo.getErrorMessage());
			this.presenter.view.logError();
		}
	}

	@Override
	public void onFinish() {

	}
}
