/*
 * Opens the isolated display screen for the current project when its row is clicked, passing the
 * activity's group id through ARouter as the serializable "data_org" extra.
 */
package project.info.listener;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvotra.awesome.view.widget.view.AwesomeOneLineView;
import com.selvotra.mind.module.project.info.view.ProjectInfoActivity;

import app.navigation.AppRouter;

import java.util.Objects;

public class IsolatedDisplayClickListener
		implements AwesomeOneLineView.OnRootClickListener
{
	public final ProjectInfoActivity activity;

	public IsolatedDisplayClickListener(ProjectInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRootClick(View view)
	{
		AppRouter router = AppRouter.getInstance();
		String groupId = activity.groupId;
		// The AppRouter instance is fetched only for this null check; navigation itself goes
		// through ARouter.
		Objects.requireNonNull(router);
		ARouter.getInstance().build("/vertex/isolated/display").withSerializable("data_org", groupId).navigation();

	}

}
