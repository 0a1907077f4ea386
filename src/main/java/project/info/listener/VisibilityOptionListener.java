/*
 * Sends the strict-check switch state on click through the model's updateProjectInfo call,
 * together with the group's current visibility. The reply goes to VisibilityCallback.
 */
package project.info.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.view.AwesomeSwitchableOneLineView;
import com.selvotra.mind.module.project.info.presenter.ProjectInfoPresenter;
import com.selvotra.mind.module.project.info.view.ProjectInfoActivity;

import project.info.callback.VisibilityCallback;

public class VisibilityOptionListener
		implements AwesomeSwitchableOneLineView.OnRootClickListener
{
	public final ProjectInfoActivity activity;

	public VisibilityOptionListener(ProjectInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRootClick(View view)
	{
		boolean isChecked = activity.strictCheckSwitch.isSwitchChecked();
		// Checked sends "2" and unchecked "0". The other two switches in this package send "1"
		// when checked.
		String strictModeValue = ((isChecked) ? "2" : "0");

		String group_id = activity.groupId;
		ProjectInfoPresenter presenter = activity.presenter;
		String visibility = activity.group.visibility;

		presenter.model.updateProjectInfo(group_id, visibility, strictModeValue, new VisibilityCallback(presenter));

	}
}
