/*
 * Opens member management for the current project on click, handing the activity's group id and
 * two false flags to AppRouter.
 */
package project.info.listener;

import android.view.View;

import com.selvotra.mind.module.project.info.view.ProjectInfoActivity;

import app.navigation.AppRouter;

public final class ProjectOrgClickListener
		implements View.OnClickListener
{
	public final ProjectInfoActivity activity;

	public ProjectOrgClickListener(ProjectInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		AppRouter.getInstance().openProjectMemberManagement(activity.groupId, false, false);
	}
}
