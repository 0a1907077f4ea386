/*
 * Stream predicate that keeps a PureVertexEntity only when VertexHelper.isSharedToOthersPure
 * returns true; a single stateless INSTANCE is provided for reuse.
 */
package app.home.callback2;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import app.vertex.cache.VertexHelper;

public final class PureVertexFilter implements com.annimon.stream.function.Predicate {

    public static final PureVertexFilter INSTANCE = new PureVertexFilter();

    @Override
    public final boolean test(Object t) {
        return VertexHelper.isSharedToOthersPure((PureVertexEntity) t);
    }
}
