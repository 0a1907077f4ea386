/*
 * Pushes a new ConfirmDialogTask onto the activity's click throttle subject on each click, so the
 * dialog opens through that throttle instead of directly.
 */
package project.info.listener;

import android.view.View;

import com.selvotra.mind.module.project.info.view.ProjectInfoActivity;

public class ShowConfirmDialogClickListener
		implements View.OnClickListener
{
	public final ProjectInfoActivity activity;

	public ShowConfirmDialogClickListener(ProjectInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.clickThrottle.subject.onNext(new ConfirmDialogTask(activity));
	}
}
