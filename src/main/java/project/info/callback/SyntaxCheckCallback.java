/*
 * Handles the reply to a syntax-check setting change. On success the group entity from the
 * response body is first written to the shared PureGroupCache and then handed to the view to
 * redraw the group info. On failure the view shows the error message. Both paths do nothing while
 * the presenter's view is null, and onFinish has no work.
 */
package project.info.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.mind.module.project.info.presenter.ProjectInfoPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.group.cache.PureGroupCache;
import app.net.errors.ErrorHandlingCallback;

public class SyntaxCheckCallback extends ErrorHandlingCallback<CommonResponse<CommonResponseBody<PureGroupEntity>>>
{
	public final ProjectInfoPresenter presenter;

	public SyntaxCheckCallback(ProjectInfoPresenter presenter)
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

			presenter.view.showGroupInfo(response.data.entity);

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
			presenter.view.showSyntaxCheckUpdateError(simpleStatus.getErrorMessage());
			presenter.view.logError();
		}
	}
}
