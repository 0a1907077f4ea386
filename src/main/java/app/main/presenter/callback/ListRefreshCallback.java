/*
 * Forwards a list response to MainPresenter's view. On success the body's list goes unchanged to
 * showFollowers, and on the error fallback the error message goes to showToast. When the view is
 * null both paths do nothing, and onFinish has no work.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

public class ListRefreshCallback extends ErrorInterceptCallback {
	public final MainPresenter presenter;

	public ListRefreshCallback(MainPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object response) {
		CommonResponse response2 = (CommonResponse) response;
		if (this.presenter.view != null) {
			this.presenter.view.showFollowers(((CommonResponseBody) response2.data).list);
			this.presenter.view.logDebug();
		}
	}

	@Override
	public void onErrorFallback(ErrorInfo errorInfo) {
		if (this.presenter.view != null) {
			this.presenter.view.showToast(errorInfo.getErrorMessage());
			this.presenter.view.logError();
		}
	}

	@Override
	public void onFinish() {

	}
}
