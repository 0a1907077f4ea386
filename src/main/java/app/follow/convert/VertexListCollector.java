/*
 * Stream consumer that turns each vertex wrapper entity into a follow item through
 * FollowItemFactory.buildFollowItem and appends it to the list given at construction.
 */
package app.follow.convert;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import com.annimon.stream.function.Consumer;

import java.util.List;

public final class VertexListCollector implements Consumer {
    public final List target;

    @Override
    public final void accept(Object obj) {
        this.target.add(FollowItemFactory.buildFollowItem((VertexWrapperEntity) obj));
    }

    public VertexListCollector(List list) {
        this.target = list;
    }
}
