/*
 * Stateless filter, shared through INSTANCE, that keeps only wrappers VertexHelper reports as
 * owned and shared; any item that is not a VertexWrapperEntity makes the cast throw a
 * ClassCastException.
 */
package edge.valid.display.listener;

public final class VisibleVertexPredicate implements com.annimon.stream.function.Predicate {
    public static final VisibleVertexPredicate INSTANCE = new VisibleVertexPredicate();

    @Override
    public final boolean test(final Object o) {
        com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity vertexWrapperEntity =
                (com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity) o;
        return app.vertex.cache.VertexHelper.isOwnedAndShared(vertexWrapperEntity);
    }

}
