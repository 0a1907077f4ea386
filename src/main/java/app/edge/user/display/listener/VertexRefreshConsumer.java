/*
 * Applies each received vertex: it updates the local vertex cache, records the vertex's update or
 * create time according to the activity's sort mode, and shows the vertex in the activity.
 */
package app.edge.user.display.listener;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

import app.core.data.center.sync.time.record.VertexTimeRecorder;
import app.vertex.cache.VertexHelper;

public final class VertexRefreshConsumer implements com.annimon.stream.function.Consumer {
    public final EdgeUserDisplayActivity activity;
    public final boolean refresh;

    public VertexRefreshConsumer(EdgeUserDisplayActivity edgeUserDisplayActivity, boolean z) {
        this.activity = edgeUserDisplayActivity;
        this.refresh = z;
    }

    @Override
    public final void accept(Object obj) {
        VertexWrapperEntity entity = (VertexWrapperEntity) obj;
        VertexHelper.updateLocalVertex(entity, false);
        // Chosen by sortByUpdateTime: when true, updateTime is recorded; when false, createTime is
        // recorded, keyed by the vertex id.
        long time = this.activity.sortByUpdateTime ? entity.updateTime : entity.createTime;
        VertexTimeRecorder.saveTime(entity.id, time);
        // The first argument is true when owner differs from creator, for example a vertex created
        // by one user and owned by another.
        this.activity.showVertex(!entity.owner.equals(entity.creator), entity, false);
    }
}
