/*
 * Answers the owner's delete confirmation dialog. Confirm sends a delete request for the
 * activity's group id with a DeleteProjectCallback and then dismisses the dialog. Cancel only
 * dismisses it.
 */
package project.info.listener;

import com.selvotra.mind.module.project.info.presenter.ProjectInfoPresenter;
import com.selvotra.mind.module.project.info.view.ProjectInfoActivity;

import app.ui.confirmdialog.ConfirmDialog;
import project.info.callback.DeleteProjectCallback;

public class DeleteProjectConfirmListener
		implements ConfirmDialog.ConfirmCallback
{
	public final ProjectInfoActivity activity;

	public DeleteProjectConfirmListener(ProjectInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onConfirm()
	{
		String groupId = activity.groupId;
		ProjectInfoPresenter presenter = activity.presenter;
		// The request only starts here. Its outcome arrives later through the callback, which also
		// triggers the view refresh.
		presenter.model.deleteProject(groupId, new DeleteProjectCallback(presenter, groupId));

		ConfirmDialog confirmDialog = activity.deleteConfirmDialog;
		if (confirmDialog != null)
		{
			confirmDialog.dismissDialog();
		}
	}

	@Override
	public void onCanceled()
	{
		ConfirmDialog confirmDialog = activity.deleteConfirmDialog;
		if (confirmDialog != null)
		{
			confirmDialog.dismissDialog();
		}
	}
}
