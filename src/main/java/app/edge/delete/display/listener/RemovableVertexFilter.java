/*
 * Stream predicate that keeps a VertexWrapperEntity exactly when VertexHelper.isRemovable returns
 * true for it; an element of any other type makes the cast throw.
 */
package app.edge.delete.display.listener;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.vertex.cache.VertexHelper;
import com.annimon.stream.function.Predicate;

public final class RemovableVertexFilter implements Predicate {
    public static final RemovableVertexFilter INSTANCE = new RemovableVertexFilter();

    @Override
    public final boolean test(Object obj) {
        VertexWrapperEntity entity = (VertexWrapperEntity) obj;
        return VertexHelper.isRemovable(entity);
    }
}
