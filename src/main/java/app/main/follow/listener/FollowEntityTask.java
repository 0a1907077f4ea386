/*
 * Task for one shared vertex, with two separate paths. execute drops the foreign edge stored for
 * the vertex id and records the current wall-clock time in milliseconds as its share version.
 * cancel posts a badge-clear event carrying the whole vertex as JSON, then cancels push
 * notifications for the child ids that ShareUpdateHelper returns for this vertex.
 */
package app.main.follow.listener;

import app.event.TargetInfo;
import app.notification.manager.PushManager;
import app.rxutil.task.Task;
import app.share.cache.ShareUpdateHelper;
import app.share.cache.VertexShareVersionCache;
import app.share.stub.g.EmptyShareModelC;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.mind.module.main.follow.adapter.MainFollowItemAdapter;

import java.util.List;

public class FollowEntityTask extends Task<Void> {
    public final MainFollowItemAdapter adapter;
    public final VertexWrapperEntity entity;

    public FollowEntityTask(MainFollowItemAdapter adapter, VertexWrapperEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void execute() {
        ShareUpdateHelper.removeForeignEdge(entity.id);
        // The version is System.currentTimeMillis(), so two saves in the same millisecond record
        // the same value.
        VertexShareVersionCache.getInstance().saveVersion(entity.id, System.currentTimeMillis());
    }

    @Override
    public void cancel() {
        String id = entity.id;
        String name = entity.name;
        TargetInfo event = new EmptyShareModelC();
        event.target = VertexShareEvent.TARGET_VERTEX_SHARE_COMMON;
        event.type = VertexShareEvent.TYPE_VERTEX_SHARE_UPDATE_BADGE_CLEAR;
        // The full wrapper is serialized, not just the id, so subscribers get every field fastjson
        // can write.
        event.data = com.alibaba.fastjson.JSON.toJSONString(entity);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
        // The badge-clear event is posted before the notifications are cancelled.
        List<String> pending = ShareUpdateHelper.takePendingChildren(entity.id);
        PushManager.getInstance().cancelNotifications(pending);
    }
}
