package app.edge.user.display.listener;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;

import app.vertex.cache.VertexHelper;

/**
 * Adds one loaded vertex to the list: the local copy is updated first, then the row is shown. The
 * row counts as the contact's own when owner and creator differ.
 */
public final class VertexLoadConsumer implements com.annimon.stream.function.Consumer {
    public final EdgeUserDisplayActivity activity;
    public final boolean isFilter;

    public VertexLoadConsumer(EdgeUserDisplayActivity activity, boolean isFilter) {
        this.activity = activity;
        this.isFilter = isFilter;
    }

    @Override
    public final void accept(Object obj) {
        VertexWrapperEntity entity = (VertexWrapperEntity) obj;
        VertexHelper.updateLocalVertex(entity, false);
        // owner must be non-null.
        this.activity.handleLoadEdgeSuccess(!entity.owner.equals(entity.creator), entity, isFilter);
    }
}
