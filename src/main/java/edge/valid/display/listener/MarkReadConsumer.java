/*
 * Consumer that marks one wrapper as read. It removes the wrapper's id through ShareUpdateHelper
 * and records the current time as its share version. It then posts an EventBus event with the
 * common vertex share target, the badge-clear type and the wrapper as JSON.
 */
package edge.valid.display.listener;

import java.util.Objects;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;

public final class MarkReadConsumer implements com.annimon.stream.function.Consumer {

    public final MarkAllReadTask task;

    public MarkReadConsumer(final MarkAllReadTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void accept(final Object item) {
        MarkAllReadTask markAllReadTask = this.task;
        com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity vertexWrapperEntity =
                (com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity) item;
        Objects.requireNonNull(markAllReadTask);
        app.share.cache.ShareUpdateHelper.removeForeignEdge(vertexWrapperEntity.id);
        // The version is the wall-clock time in milliseconds at the moment of marking, so each
        // wrapper in a run gets its own timestamp.
        app.share.cache.VertexShareVersionCache.getInstance().saveVersion(vertexWrapperEntity.id, System.currentTimeMillis());
        com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity activity = markAllReadTask.activity;
        Objects.requireNonNull(activity);
        app.event.TargetInfo event = new app.share.stub.g.EmptyShareModelC();
        event.target = VertexShareEvent.TARGET_VERTEX_SHARE_COMMON;
        event.type = VertexShareEvent.TYPE_VERTEX_SHARE_UPDATE_BADGE_CLEAR;
        // Subscribers get the wrapper as a JSON string in data rather than as an object.
        event.data = com.alibaba.fastjson.JSON.toJSONString(vertexWrapperEntity);
        // notify subscribers
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
