/*
 * Connects the vertex list loader to the activity: each finished load of followed vertices is
 * passed on for the activity's batch-update display.
 */
package app.main.callback;

import android.util.Log;
import app.vertex.list2.VertexListUtils;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.main.view.MainActivity;
import com.selvotra.utils.LogUtils;

import java.util.List;

/**
 * After logging the loaded list, passes it unchanged to the activity's
 * postVertexBatchUpdatedToEvtaTiaDisplay.
 */
public class VertexUpdateToOtherCallback implements VertexListUtils.LoadedPureVertexCallback {
	
	public final MainActivity activity;

	public VertexUpdateToOtherCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFollowVerticesLoaded(List<PureVertexEntity> list) {
		// The whole list is logged at INFO through its string form, so large lists produce long
		// log lines.
		LogUtils.log(Log.INFO, MainActivity.TAG, "updateChangeToOtherActivity onDataSuccess: resultList=" + list);
		activity.postVertexBatchUpdatedToEvtaTiaDisplay(list);
	}
}
