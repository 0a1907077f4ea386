/*
 * On a long press, makes the syntax-check and strict-check switches visible. Nothing here hides
 * them again.
 */
package project.info.listener;

import android.view.View;

import com.selvotra.mind.module.project.info.view.ProjectInfoActivity;
import com.selvotra.utils.ViewHelper;

public class ShowHiddenViewsLongClickListener
		implements View.OnLongClickListener
{
	public final ProjectInfoActivity activity;

	public ShowHiddenViewsLongClickListener(ProjectInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v)
	{
		// Reveals the two check switches.
		ViewHelper.setVisible(activity.syntaxCheckSwitch, true);
		ViewHelper.setVisible(activity.strictCheckSwitch, true);
		// Returning true marks the long press as consumed, so Android does not also deliver a
		// normal click for it.
		return true;
	}
}
