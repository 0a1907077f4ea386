/*
 * Starts a data sync for the current project when its row is clicked. It first shows a loading
 * message if the activity has a loading dialog helper. It then posts an event on the default
 * EventBus with the common vertex target, a fixed type code and the group id. Nothing here hides
 * the loading dialog.
 */
package project.info.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.view.AwesomeOneLineView;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.info.view.ProjectInfoActivity;

import org.greenrobot.eventbus.EventBus;

import app.event.TargetInfo;
import app.share.stub.e.EmptyShareModelA;
import app.util2.ResourceUtils;

public class SyncDataClickListener
		implements AwesomeOneLineView.OnRootClickListener
{
	public final ProjectInfoActivity activity;

	public SyncDataClickListener(ProjectInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRootClick(View view)
	{
		if (activity.loadingDialogHelper != null)
		{
			String content = ResourceUtils.getString2(R.string.data_sync_loading);
			activity.loadingDialogHelper.show(content);
		}

		// Ask for this project's data to be synced.
		TargetInfo eventModel = new EmptyShareModelA();
		eventModel.target = VertexEvent.TARGET_VERTEX_COMMON;
		eventModel.type = 69857;
		// The group id is the only project-specific value the event carries.
		eventModel.data = activity.groupId;

		EventBus.getDefault().post(eventModel);
	}

}
