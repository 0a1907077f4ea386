package app.mind.vertex.detail.listener;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

import app.vertex.cache.VertexHelper;

/**
 * Runs once per child added to the parent: the child is wrapped, handed to handleEdgeAdded with
 * the parent, then cached.
 */
public final class VertexSaveConsumer implements com.annimon.stream.function.Consumer {
    public final VertexDetailActivity activity;
    public final VertexWrapperEntity parent;

    public VertexSaveConsumer(VertexDetailActivity activity, VertexWrapperEntity parent) {
        this.activity = activity;
        this.parent = parent;
    }

    @Override
    public final void accept(Object object) {
        VertexWrapperEntity childVertexWrapper = VertexHelper.fromPureVertexWithNames((PureVertexEntity) object);
        activity.handleEdgeAdded(parent, childVertexWrapper);
        VertexHelper.saveWrapperToCache(childVertexWrapper, false);
    }
}
