package app.mind.vertex.detail.listener;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

import app.vertex.cache.VertexHelper;

/**
 * Runs once per vertex of a batch update event; each one refreshes the screen as a single update.
 */
public final class VertexRefreshConsumer implements com.annimon.stream.function.Consumer {
    public final VertexDetailActivity activity;

    public VertexRefreshConsumer(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object object) {
        activity.refreshVertex(VertexHelper.fromPureVertexWithNames((PureVertexEntity) object));
    }
}
