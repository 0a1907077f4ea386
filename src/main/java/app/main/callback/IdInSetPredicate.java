/*
 * Stream filter that keeps vertex entities whose id is in the given set; the constructor stores
 * the set reference as passed.
 */
package app.main.callback;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import java.util.Set;

public final class IdInSetPredicate implements com.annimon.stream.function.Predicate {

    public final Set ids;

    public IdInSetPredicate(Set ids) {
        this.ids = ids;
    }

    @Override
    public final boolean test(Object obj) {
        PureVertexEntity entity = (PureVertexEntity) obj;
        return ids.contains(entity.id);
    }
}
