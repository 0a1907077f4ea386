/*
 * Drives a chained incremental fetch for MainPresenter. Each successful response carries a batch
 * of PurePelbeTixEntity updates, a latest flag and the version it reaches. While latest is false,
 * the callback asks the model for the next increment and hands it a fresh instance of itself, so
 * the chain runs until a response reports latest. Every batch goes to the view with its latest
 * flag and the refresh flag.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

public class IncrementalRefreshCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<PurePelbeTixEntity>>>> {
	public final MainPresenter presenter;

	public final boolean refresh;

	public IncrementalRefreshCallback(MainPresenter presenter, boolean refresh) {
		this.presenter = presenter;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<PurePelbeTixEntity>>> response) {
		CommonResponse response2 = (CommonResponse) response;
		int code = response2.code;
		if (this.presenter.view != null) {
			CommonResponseIncrementalEntity entity =
					(CommonResponseIncrementalEntity) ((CommonResponseBody) response2.data).entity;
			final boolean latest = entity.latest;
			final long updateToVersion = entity.updateToVersion;
			// not up to date yet: request the next increment
			if (!entity.latest) {
				final long since = entity.updateToVersion;
				this.presenter.model
						.queryGroupById(since
								, new IncrementalRefreshCallback(this.presenter, refresh));
			}
			this.presenter.view.showFollowList(entity.updated, entity.latest, this.refresh);
			this.presenter.view.logDebug();
		}
	}

	@Override
	public void onErrorFallback(ErrorInfo errorInfo) {
		if (this.presenter.view != null) {
			this.presenter.view.setItemSelected(errorInfo.getErrorMessage(), refresh);
			this.presenter.view.logError();
		}
	}

	@Override
	public void onFinish() {

	}
}
