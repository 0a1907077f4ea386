/*
 * Sends the visibility switch state on click through updateProjectInfo, together with the group's
 * stored syntaxCheck value. The reply goes to VisibilityCallback.
 */
package project.info.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.view.AwesomeSwitchableOneLineView;
import com.selvotra.mind.module.project.info.presenter.ProjectInfoPresenter;
import com.selvotra.mind.module.project.info.view.ProjectInfoActivity;

import project.info.callback.VisibilityCallback;

public class VisibilitySwitchListener
		implements AwesomeSwitchableOneLineView.OnRootClickListener
{
	public final ProjectInfoActivity activity;

	public VisibilitySwitchListener(ProjectInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRootClick(View view)
	{
		boolean isChecked = activity.visibilitySwitch.isSwitchChecked();

		// Checked becomes "1" and unchecked "0". activity.group must be non-null here, or reading
		// syntaxCheck throws.
		String visibility = isChecked ? "1" : "0";
		String group_id = activity.groupId;
		ProjectInfoPresenter presenter = activity.presenter;
		String syntaxCheck = activity.group.syntaxCheck;

		presenter.model.updateProjectInfo(group_id, visibility, syntaxCheck, new VisibilityCallback(presenter));

	}
}
