/*
 * Receives the result of a request to leave a project and reports it to the presenter's view. On
 * success the view shows the quit for the stored group id. On failure the error is logged and its
 * message is shown. onFinish then asks the view to refresh. Each view call is skipped while the
 * presenter's view is null.
 */
package project.info.callback;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.mind.module.project.info.presenter.ProjectInfoPresenter;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;
import app.util.text.StringHelper;

public class QuitProjectCallback extends ErrorHandlingCallback<CommonResponse<Object>>
{
	public final ProjectInfoPresenter presenter;
	/**
	 * The id passed to showQuitSuccess comes from the caller, not from the response, so it must be
	 * the id the quit was sent for.
	 */
	public final String groupId;

	public QuitProjectCallback(ProjectInfoPresenter presenter, String groupId)
	{
		super();
		this.presenter = presenter;
		this.groupId = groupId;
	}

	@Override
	public void consume(CommonResponse<Object> any)
	{
		CommonResponse<Object> response = any;
		int code = response.code;

		if (presenter.view != null)
		{
			presenter.view.showQuitSuccess(groupId);
			presenter.view.logDebug();
		}
	}

	@Override
	public void onFinish()
	{
		if (presenter.view != null)
		{
			presenter.view.onRefresh();
		}
	}

	@Override
	public void onError(final ErrorInfo simpleStatus)
	{
		StringHelper.concatErrorInfo("quitProject onDataFailure ==", simpleStatus);

		if (presenter.view != null)
		{
			presenter.view.showQuitError(simpleStatus.getErrorMessage());
			presenter.view.logError();
		}
	}
}
