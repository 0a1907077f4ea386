/*
 * Handles the reply to a project info update, which both visibility listeners send. On success the
 * returned group entity is stored in the shared PureGroupCache before the view shows it as the
 * group detail. On failure the view shows the update error. Nothing happens while the presenter's
 * view is null, and onFinish has no work.
 */
package project.info.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.mind.module.project.info.presenter.ProjectInfoPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.group.cache.PureGroupCache;
import app.net.errors.ErrorHandlingCallback;

public class VisibilityCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>>
{
	public final ProjectInfoPresenter presenter;

	public VisibilityCallback(ProjectInfoPresenter presenter)
	{
		super();
		this.presenter = presenter;
	}

	@Override
	public void consume(CommonResponse<CommonResponseBody<PureGroupEntity>> any)
	{
		CommonResponse<CommonResponseBody<PureGroupEntity>> response = any;

		if (presenter.view != null)
		{
			// And update the local copy of the data.
			PureGroupCache.getInstance().updatePureGroup(response.data.entity);

			presenter.view.showGroupDetail(response.data.entity);

			presenter.view.logDebug();

		}
	}

	@Override
	public void onFinish()
	{
	}

	@Override
	public void onError(final ErrorInfo simpleStatus)
	{
		if (presenter.view != null)
		{
			presenter.view.showUpdateError(simpleStatus.getErrorMessage());
			presenter.view.logError();
		}
	}
}
