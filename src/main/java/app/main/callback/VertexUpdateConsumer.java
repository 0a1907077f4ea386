/*
 * Stream consumer run for each pure vertex: it builds a named wrapper from it, saves that wrapper
 * to the cache, and then calls the activity's moveVertex with the group id, the captured wrapper
 * and the new wrapper.
 */
package app.main.callback;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.view.MainActivity;

import java.util.Objects;

import app.vertex.cache.VertexHelper;

public final class VertexUpdateConsumer implements com.annimon.stream.function.Consumer {
    public final MainActivity activity;

    public final String groupId;

    public final VertexWrapperEntity vertex;

    public VertexUpdateConsumer(MainActivity mainActivity, String groupId, VertexWrapperEntity vertexWrapperEntity) {
        this.activity = mainActivity;
        this.groupId = groupId;
        this.vertex = vertexWrapperEntity;
    }

    @Override
    public final void accept(Object value) {
        MainActivity mainActivity = this.activity;
        String groupId = this.groupId;
        VertexWrapperEntity vertexWrapperEntity = this.vertex;
        PureVertexEntity pureVertexEntity = (PureVertexEntity) value;
        Objects.requireNonNull(mainActivity);
        VertexWrapperEntity fromPureVertexWithNames = VertexHelper.fromPureVertexWithNames(pureVertexEntity);
        // The save comes before moveVertex, so the cache already holds the new wrapper when the
        // activity uses it.
        VertexHelper.saveWrapperToCache(fromPureVertexWithNames, false);
        mainActivity.moveVertex(groupId, vertexWrapperEntity, fromPureVertexWithNames);
    }
}
