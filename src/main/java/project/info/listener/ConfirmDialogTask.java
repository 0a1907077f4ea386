/*
 * Step run through the activity's click throttle that opens the matching confirmation dialog for
 * the current user. A group owner gets a delete dialog with a title, description and cancel and
 * delete buttons, wired to DeleteProjectConfirmListener. Anyone else gets a quit dialog with a
 * title and cancel and quit buttons, wired to QuitProjectConfirmListener. Each dialog is stored on
 * the activity so its listener can dismiss it later.
 */
package project.info.listener;

import android.graphics.Typeface;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.info.view.ProjectInfoActivity;

import app.rxutil.task.Step;
import app.ui.confirmdialog.ConfirmDialog;
import app.ui.confirmdialog.RemoveConfirmDialog;
import app.util2.ResourceUtils;

public class ConfirmDialogTask extends Step<Void>
{
	public final ProjectInfoActivity activity;

	public ConfirmDialogTask(ProjectInfoActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void execute()
	{
		// The owner flag picks delete over quit, and the two paths use separate activity fields
		// for their dialogs.
		if (activity.isGroupOwner)
		{
			activity.deleteConfirmDialog = new RemoveConfirmDialog(
					activity,
					new DeleteProjectConfirmListener(activity)
			);

			activity.deleteConfirmDialog.showDialog(0);
			if (activity.deleteConfirmDialog != null)
			{
				activity.deleteConfirmDialog.titleTypeface = Typeface.DEFAULT_BOLD;
				activity.deleteConfirmDialog.showWithDesc(
						ResourceUtils.getString2(R.string.tips_confirm_delete),
						ResourceUtils.getString2(R.string.delete_project_confirm_desc),
						ResourceUtils.getString2(R.string.tips_cancel),
						ResourceUtils.getString2(R.string.tips_delete)
				);
			}
		}
		else
		{
			activity.quitConfirmDialog = new ConfirmDialog<>(
					activity,
					new QuitProjectConfirmListener(activity)
			);

			activity.quitConfirmDialog.showDialog(0);
			if (activity.quitConfirmDialog != null)
			{
				activity.quitConfirmDialog.titleTypeface = Typeface.DEFAULT_BOLD;
				activity.quitConfirmDialog.showWithText(
						ResourceUtils.getString2(R.string.quit_project_confirm_title),
						ResourceUtils.getString2(R.string.tips_cancel),
						ResourceUtils.getString2(R.string.tips_quit)
				);
			}
		}
	}
}
