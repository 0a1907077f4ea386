/*
 * Stateless stream filter, shared through INSTANCE, that keeps a wrapper when its owner equals its
 * creator, or when VertexHelper finds a foreign parent (with false passed) or a foreign child.
 */
package edge.valid.display.listener;

public final class OwnerOrCreatorPredicate implements com.annimon.stream.function.Predicate {
    public static final OwnerOrCreatorPredicate INSTANCE = new OwnerOrCreatorPredicate();

    @Override
    public final boolean test(final Object o) {
        com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity vertexWrapperEntity = (com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity) o;

        // owner must not be null or equals throws; the three checks run in order and stop at the
        // first true.
        return vertexWrapperEntity.owner.equals(vertexWrapperEntity.creator)
                || app.vertex.cache.VertexHelper.hasAnyForeignParentWith(vertexWrapperEntity, false)
                || app.vertex.cache.VertexHelper.hasForeignChild(vertexWrapperEntity);
    }
}
