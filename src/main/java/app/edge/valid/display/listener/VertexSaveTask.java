/*
 * Task tied to one shared vertex. execute removes its foreign edge record and stamps the share
 * version cache with the current time in milliseconds for the vertex id. cancel does not undo
 * that; it posts a badge-clear event carrying the entity as JSON and cancels the push
 * notifications for the tags taken from the pending children of that id.
 */
package app.edge.valid.display.listener;

import com.alibaba.fastjson.JSON;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.mind.module.edge.valid.display.common.adapter.EvtaTiaDisplayCommonItemAdapter;

import java.util.List;

import app.event.TargetInfo;
import app.notification.manager.PushManager;
import app.rxutil.task.Task;
import app.share.cache.ShareUpdateHelper;
import app.share.cache.VertexShareVersionCache;
import app.share.stub.g.EmptyShareModelC;

public class VertexSaveTask extends Task<Void> {

	public final EvtaTiaDisplayCommonItemAdapter adapter;
	public final VertexWrapperEntity entity;

	public VertexSaveTask(EvtaTiaDisplayCommonItemAdapter adapter, VertexWrapperEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void execute() {
		ShareUpdateHelper.removeForeignEdge(entity.id);
		// The version is the wall-clock time at execution, so it changes each time the task runs.
		VertexShareVersionCache.getInstance().saveVersion(entity.id, System.currentTimeMillis());
	}

	@Override
	public void cancel() {
		TargetInfo saveEvent = new EmptyShareModelC();
		saveEvent.target = VertexShareEvent.TARGET_VERTEX_SHARE_COMMON;
		saveEvent.type = VertexShareEvent.TYPE_VERTEX_SHARE_UPDATE_BADGE_CLEAR;
		saveEvent.data = JSON.toJSONString(entity);
		org.greenrobot.eventbus.EventBus.getDefault().post(saveEvent);
		List<String> tags = ShareUpdateHelper.takePendingChildren(entity.id);
		PushManager.getInstance().cancelNotifications(tags);
	}

}
