/*
 * Sends the syntax-check switch state to the server on click through the model's
 * updateProjectMember call, paired with the group's current visibility. The reply goes to
 * SyntaxCheckCallback.
 */
package project.info.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.view.AwesomeSwitchableOneLineView;
import com.selvotra.mind.module.project.info.presenter.ProjectInfoPresenter;
import com.selvotra.mind.module.project.info.view.ProjectInfoActivity;

import project.info.callback.SyntaxCheckCallback;

public class SyntaxCheckSwitchListener
		implements AwesomeSwitchableOneLineView.OnRootClickListener
{
	public final ProjectInfoActivity activity;

	public SyntaxCheckSwitchListener(ProjectInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRootClick(View view)
	{
		boolean isChecked = activity.syntaxCheckSwitch.isSwitchChecked();

		// Checked becomes "1" and unchecked "0". activity.group must be non-null for the
		// visibility read below.
		String syntaxCheck = isChecked ? "1" : "0";
		String group_id = activity.groupId;
		ProjectInfoPresenter presenter = activity.presenter;
		String visibility = activity.group.visibility;

		presenter.model.updateProjectMember(group_id, visibility, syntaxCheck, new SyntaxCheckCallback(presenter));
	}
}
