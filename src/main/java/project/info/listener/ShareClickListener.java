/*
 * Opens the project share screen through ARouter when the share row is clicked. No extras are
 * attached, so no group id is passed to that screen from here.
 */
package project.info.listener;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvotra.awesome.view.widget.view.AwesomeOneLineView;
import com.selvotra.mind.module.project.info.view.ProjectInfoActivity;

import app.navigation.AppRouter;

import java.util.Objects;

public class ShareClickListener
		implements AwesomeOneLineView.OnRootClickListener
{
	public final ProjectInfoActivity activity;

	public ShareClickListener(ProjectInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRootClick(View view)
	{
		Objects.requireNonNull(AppRouter.getInstance());
		ARouter.getInstance().build("/project/share").navigation();
	}

}
