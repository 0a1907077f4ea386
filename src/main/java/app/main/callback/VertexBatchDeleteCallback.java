/*
 * Once the pure vertices for a batch delete are loaded, announces the deletion and refreshes the
 * group's conversation. The loaded list is only logged. The event carries the entity list given to
 * the constructor, serialized to JSON and posted on the default EventBus. After that the activity
 * updates the conversation for the stored group id.
 */
package app.main.callback;

import android.util.Log;
import com.selvotra.common.mvx.model.event.CommonEvent;
import app.vertex.list2.VertexListUtils;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexDeleteResponseEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.main.view.MainActivity;
import com.selvotra.utils.LogUtils;

import java.util.List;

public class VertexBatchDeleteCallback implements VertexListUtils.PureVertexListCallback {
	
	public final MainActivity activity;
	public final List entityList;
	public final String groupId;

	public VertexBatchDeleteCallback(MainActivity activity, List entityList, String groupId) {
		this.activity = activity;
		this.entityList = entityList;
		this.groupId = groupId;
	}

	@Override
	public void onPureVerticesLoaded(List<PureVertexEntity> list) {
		LogUtils.log(Log.VERBOSE, MainActivity.TAG, "handleVertexBatchDeleteSubmitResponse onDelete list=" + list);
		// Broadcast the deleted entities as JSON on the event bus
		CommonEvent event = new CommonEvent();
		event.target = VertexEvent.TARGET_VERTEX_COMMON;
		event.type = VertexEvent.TYPE_VERTEX_DELETED;
		VertexDeleteResponseEntity responseEntity = new VertexDeleteResponseEntity();
		responseEntity.entityList = entityList;
		event.data = com.alibaba.fastjson.JSON.toJSONString(responseEntity);
		// A sticky post keeps the latest event of this class, so subscribers that register later
		// still receive it.
		org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
		activity.updateConversationOnVertexUpdated(groupId);
	}
}
