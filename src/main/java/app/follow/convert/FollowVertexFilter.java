/*
 * Stream predicate that decides whether a vertex wrapper entity stays in the follow list,
 * controlled by a flag fixed at construction.
 */
package app.follow.convert;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.vertex.cache.VertexHelper;
import com.annimon.stream.function.Predicate;

public final class FollowVertexFilter implements Predicate {
    public final boolean hideInvalid;

    @Override
    public final boolean test(Object obj) {
        boolean z = this.hideInvalid;
        VertexWrapperEntity vertexWrapperEntity = (VertexWrapperEntity) obj;
        // With hideInvalid false every entity passes; with it true, any entity for which
        // isSpecialName returns true is dropped.
        return !z || !VertexHelper.isSpecialName(vertexWrapperEntity);
    }

    public FollowVertexFilter(boolean z) {
        this.hideInvalid = z;
    }
}
