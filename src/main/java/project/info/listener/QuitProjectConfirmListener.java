/*
 * Answers the non-owner's quit confirmation dialog. Confirm sends a quit request for the
 * activity's group id with a QuitProjectCallback and then dismisses the dialog. Cancel only
 * dismisses it.
 */
package project.info.listener;

import com.selvotra.mind.module.project.info.presenter.ProjectInfoPresenter;
import com.selvotra.mind.module.project.info.view.ProjectInfoActivity;

import app.ui.confirmdialog.ConfirmDialog;
import project.info.callback.QuitProjectCallback;

public class QuitProjectConfirmListener
		implements ConfirmDialog.ConfirmCallback
{
	public final ProjectInfoActivity activity;

	public QuitProjectConfirmListener(ProjectInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onConfirm()
	{
		String groupId = activity.groupId;
		ProjectInfoPresenter presenter = activity.presenter;
		// The request only starts here. Its result comes back later through the callback, which
		// reports it and refreshes the view.
		presenter.model.quitProject(groupId, new QuitProjectCallback(presenter, groupId));

		ConfirmDialog confirmDialog = activity.quitConfirmDialog;
		if (confirmDialog != null)
		{
			confirmDialog.dismissDialog();
		}
	}

	@Override
	public void onCanceled()
	{
		ConfirmDialog confirmDialog = activity.quitConfirmDialog;
		if (confirmDialog != null)
		{
			confirmDialog.dismissDialog();
		}
	}
}
