/*
 * Stream predicate that keeps a PureVertexEntity only when its id is in the given set. Any other
 * input type fails the cast.
 */
package app.vertex.batch.ui;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import java.util.Set;

public final class IdFilterPredicate implements com.annimon.stream.function.Predicate {
    public final Set ids;

    public IdFilterPredicate(Set set) {
        this.ids = set;
    }

    @Override
    public final boolean test(Object obj) {
        Set set = this.ids;
        PureVertexEntity pureVertexEntity = (PureVertexEntity) obj;
        return set.contains(pureVertexEntity.id);
    }
}
