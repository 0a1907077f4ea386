/*
 * Stateless predicate that keeps only forward entries not yet marked read; one shared instance
 * serves as the filter ahead of read marking.
 */
package project.vertex.forward.task;

import com.selvotra.data.center.project.vertex.forward.model.entity.ProjectVertexForwardEntity;

import com.annimon.stream.function.Predicate;

public final class UnreadEntityFilter implements Predicate {
    public static final UnreadEntityFilter INSTANCE = new UnreadEntityFilter();

    @Override
    public final boolean test(Object obj) {
        ProjectVertexForwardEntity it = ((ProjectVertexForwardEntity) obj);
        return !it.isRead;
    }
}
