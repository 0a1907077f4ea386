/*
 * Delivers a list response to MainPresenter's view together with the id given at construction. On
 * success the stored id and the body's list go together to showGroupVertices, so the list stays
 * paired with that id. On the error fallback the message goes to hideNotice. Nothing happens when
 * the view is null.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

public class StringListCallback extends ErrorInterceptCallback {
	public final MainPresenter presenter;
	
	public final String id;
	
	public StringListCallback(MainPresenter presenter, String id) {
		this.presenter = presenter;
		this.id = id;
	}
	
	@Override
	public void onSuccess(Object response) {
		CommonResponse response2 = (CommonResponse) response;
		if (this.presenter.view != null) {
			this.presenter.view.showGroupVertices(this.id, ((CommonResponseBody) response2.data).list);
			this.presenter.view.logDebug();
		}
	}
	
	@Override
	public void onErrorFallback(ErrorInfo errorInfo) {
		if (this.presenter.view != null) {
			this.presenter.view.hideNotice(errorInfo.getErrorMessage());
			this.presenter.view.logError();
		}
	}
	
	@Override
	public void onFinish() {
	}
}
