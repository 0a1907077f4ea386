/*
 * Handles both answers of a confirm dialog about a group's vertices. Confirming marks the activity
 * as having a pending update and pushes the stored vertex list into the group's members. Either
 * answer closes the activity's delete dialog.
 */
package app.main.callback;

import app.ui.confirmdialog.ConfirmDialog;
import com.selvotra.mind.module.main.view.MainActivity;

import java.util.List;

public class GroupDefaultVertexCallback implements ConfirmDialog.ConfirmCallback {
	
	public final MainActivity activity;
	public final String groupId;
	public final List vertexList;
	public final boolean refresh;
	
	public GroupDefaultVertexCallback(MainActivity activity, String groupId, List vertexList, boolean refresh) {
		this.activity = activity;
		this.groupId = groupId;
		this.vertexList = vertexList;
		this.refresh = refresh;
	}
	
	@Override
	public void onConfirm() {
		activity.hasPendingUpdate = true;
		activity.updateGroupMembers(groupId, vertexList);
		// The null check covers an activity whose delete dialog was never created; both answers
		// close it the same way.
		if (activity.deleteVertexDialog != null) {
			activity.deleteVertexDialog.dismissDialog();
		}
	}
	
	@Override
	public void onCanceled() {
		if (activity.deleteVertexDialog != null) {
			activity.deleteVertexDialog.dismissDialog();
		}
	}
}
