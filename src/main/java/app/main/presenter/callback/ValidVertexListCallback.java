/*
 * Completes a valid-vertex lookup for MainPresenter. On success the vertex list and flags captured
 * at construction are passed with the response's listMap to showMapResults. On the error fallback
 * the message and the stored forward entity go to showNotificationForward. Both paths skip the
 * view when it is null.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.notification.model.entity.NotificationForwardEntity;
import com.selvotra.data.center.vertex.model.response.GetValidVertexListResponseBody;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

import java.util.List;

public class ValidVertexListCallback extends ErrorInterceptCallback {
	public final MainPresenter presenter;

	/**
	 * Only listMap comes from the response. vertexList, forceRefresh, forward, notify and scroll
	 * are stored here and passed on unchanged, and forward is also reused on the error path.
	 */
	public final List vertexList;

	public final boolean forceRefresh;

	public final NotificationForwardEntity forward;

	public final boolean notify;

	public final boolean scroll;

	public ValidVertexListCallback(MainPresenter presenter, List vertexList, boolean forceRefresh, NotificationForwardEntity forward, boolean notify, boolean scroll) {
		this.presenter = presenter;
		this.vertexList = vertexList;
		this.forceRefresh = forceRefresh;
		this.forward = forward;
		this.notify = notify;
		this.scroll = scroll;
	}

	@Override
	public void onSuccess(Object response) {
		CommonResponse response2 = (CommonResponse) response;
		if (this.presenter.view != null) {
			this.presenter.view
					.showMapResults(vertexList, ((GetValidVertexListResponseBody) response2.data).listMap,
							forceRefresh, forward ,
							notify, scroll);
			this.presenter.view.logDebug();
		}
	}

	@Override
	public void onErrorFallback(ErrorInfo errorInfo) {
		if (this.presenter.view != null) {
			this.presenter.view.showNotificationForward(errorInfo.getErrorMessage(), this.forward);
			this.presenter.view.logError();
		}
	}

	@Override
	public void onFinish() {

	}
}
