/*
 * Stateless filter, shared through INSTANCE, that keeps a wrapper only when ShareUpdateHelper
 * reports its id as a foreign edge; MarkAllReadTask uses it to pick the wrappers to mark as read.
 */
package edge.valid.display.listener;

public final class ValidIdPredicate implements com.annimon.stream.function.Predicate {
    public static final ValidIdPredicate INSTANCE = new ValidIdPredicate();

    @Override
    public final boolean test(final Object item) {
        return app.share.cache.ShareUpdateHelper.isForeignEdge(
                ((com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity)item).id);
    }
}
