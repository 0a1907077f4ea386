/*
 * Closes the project info screen on click by finishing the activity it was built with.
 */
package project.info.listener;

import android.view.View;

import com.selvotra.mind.module.project.info.view.ProjectInfoActivity;

public class BackClickListener
		implements View.OnClickListener
{
	public final ProjectInfoActivity activity;

	public BackClickListener(ProjectInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.finish();
	}

}
