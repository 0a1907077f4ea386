/*
 * Predicate that drops vertices according to two flags, using VertexHelper's isPureSysDaily and
 * hasSpecialNamePure checks; VertexFilterTask applies it to a vertex stream.
 */
package edge.valid.search.convert;

import com.annimon.stream.function.Predicate;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import app.vertex.cache.VertexHelper;

public final class VertexStateFilter implements Predicate {
    public final boolean filterPrivate;
    public final boolean filterShared;

    public VertexStateFilter(boolean filterPrivate, boolean filterShared) {
        this.filterPrivate = filterPrivate;
        this.filterShared = filterShared;
    }

    @Override
    public final boolean test(Object obj) {
        boolean filterPrivate = this.filterPrivate;
        boolean filterShared = this.filterShared;
        PureVertexEntity vertexWrapperEntity = (PureVertexEntity) obj;
        // With both flags true, a vertex is kept only if neither check holds. With only
        // filterPrivate, vertices where isPureSysDaily holds are dropped. With only filterShared,
        // vertices where hasSpecialNamePure holds are dropped. With both flags false, every vertex
        // is kept.
        return filterPrivate && filterShared ? (VertexHelper.isPureSysDaily(vertexWrapperEntity) || VertexHelper.hasSpecialNamePure(vertexWrapperEntity)) ? false : true : filterPrivate ? !VertexHelper.isPureSysDaily(vertexWrapperEntity) : !filterShared || !VertexHelper.hasSpecialNamePure(vertexWrapperEntity);
    }
}
