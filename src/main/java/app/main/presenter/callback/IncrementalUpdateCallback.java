/*
 * Runs a chained incremental load of PureGroupEntity batches for MainPresenter. Each success shows
 * its batch through showGroupList. While the response's latest flag is false, it also calls the
 * model's loadGroupVertices from the returned updateToVersion, with a new callback that carries
 * the same refresh flag.
 */
package app.main.presenter.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.model.response.CommonResponseIncrementalEntity;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorInterceptCallback;

public class IncrementalUpdateCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<PureGroupEntity>>>> {
	public final MainPresenter presenter;

	/**
	 * Passed unchanged to every callback in the chain and to the view, so all batches of one run
	 * share the same value.
	 */
	public final boolean refresh;

	public IncrementalUpdateCallback(MainPresenter presenter, boolean refresh) {
		this.presenter = presenter;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(CommonResponse<CommonResponseBody<CommonResponseIncrementalEntity<PureGroupEntity>>> response) {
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
						.loadGroupVertices(since,
								new IncrementalUpdateCallback(this.presenter, refresh));
			}
			this.presenter.view.showGroupList(entity.updated, entity.latest, this.refresh);
			this.presenter.view.logDebug();
		}
	}

	@Override
	public void onErrorFallback(ErrorInfo errorInfo) {
		if (this.presenter.view != null) {
			this.presenter.view.setGroupStatus(errorInfo.getErrorMessage(), refresh);
			this.presenter.view.logError();
		}
	}

	@Override
	public void onFinish() {

	}
}
