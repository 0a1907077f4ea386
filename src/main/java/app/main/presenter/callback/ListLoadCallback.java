/*
 * Handles a vertex list load for MainPresenter. On success it applies PureVertexSaver.INSTANCE to
 * each PureVertexEntity in the body's list, then passes that same list to showVertices. On error
 * it passes the message to hideDialog. Both paths skip the view calls when the view is null.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

import java.util.List;

public class ListLoadCallback extends ErrorHandlingCallback {
	public static final int INITIAL_VALUE;
	
	public final MainPresenter presenter;

	static {
		INITIAL_VALUE = 0;
	}
	
	public ListLoadCallback(MainPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onSuccess(Object response) {
		CommonResponse response2 = (CommonResponse) response;
		if (this.presenter.view != null) {
			final List<PureVertexEntity> vertices = ((CommonResponseBody) response2.data).list;
			// The saver pass runs only for a non-empty list, but showVertices is still called
			// afterwards, so an empty result reaches the view as well.
			if (app.util.AppUtils.CollectionUtils.isNotEmpty(vertices)) {
				com.annimon.stream.Stream.of(vertices).forEach(PureVertexSaver.INSTANCE);
			}
			this.presenter.view.showVertices(((CommonResponseBody) response2.data).list);
			this.presenter.view.logDebug();
		}
	}
	
	@Override
	public void onError(ErrorInfo errorInfo) {
		if (this.presenter.view != null) {
			this.presenter.view.hideDialog(errorInfo.getErrorMessage());
			this.presenter.view.logError();
		}
	}
	
	@Override
	public void onFinish() {
	}
}
