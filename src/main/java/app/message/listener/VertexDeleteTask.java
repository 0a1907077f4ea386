/*
 * A task for a vertex whose share is being removed, with both paths keyed on entity.id. execute
 * drops the vertex's foreign edge and stores the current time as its share version. cancel
 * broadcasts a badge-clear event carrying the vertex as JSON, then cancels notifications for the
 * children still pending under that id.
 */
package app.message.listener;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.mind.module.main.message.common.adapter.MainMessageCommonItemAdapter;

import app.event.TargetInfo;
import app.rxutil.task.Task;
import app.share.cache.ShareUpdateHelper;
import app.share.cache.VertexShareVersionCache;
import app.share.stub.g.EmptyShareModelC;
import app.notification.manager.PushManager;

import java.util.List;

public class VertexDeleteTask extends Task<Void> {
    public final MainMessageCommonItemAdapter adapter;
    public final VertexWrapperEntity entity;

    public VertexDeleteTask(MainMessageCommonItemAdapter adapter, VertexWrapperEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void execute() {
        ShareUpdateHelper.removeForeignEdge(entity.id);
        // The stored version is the wall-clock time in milliseconds when execute runs.
        VertexShareVersionCache.getInstance().saveVersion(entity.id, System.currentTimeMillis());
    }

    @Override
    public void cancel() {
        VertexWrapperEntity vertexWrapperEntity = entity;
        String deletedVertexId = vertexWrapperEntity.id;
        String deletedVertexName = vertexWrapperEntity.name;
        TargetInfo event = new EmptyShareModelC();
        event.target = VertexShareEvent.TARGET_VERTEX_SHARE_COMMON;
        event.type = VertexShareEvent.TYPE_VERTEX_SHARE_UPDATE_BADGE_CLEAR;
        // The whole wrapper entity, not just its id, is serialized, so subscribers can read any of
        // its fields.
        event.data = com.alibaba.fastjson.JSON.toJSONString(vertexWrapperEntity);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);

        // Pending children are taken only after the badge event is posted, and the returned id
        // list goes straight to the push manager.
        List<String> pendingChildren = ShareUpdateHelper.takePendingChildren(entity.id);
        PushManager.getInstance().cancelNotifications(pendingChildren);
    }
}
