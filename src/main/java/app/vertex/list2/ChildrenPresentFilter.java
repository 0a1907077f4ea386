package app.vertex.list2;

import com.annimon.stream.function.Predicate;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import app.util2.CollectionUtils;
import app.vertex.cache.VertexHelper;

/**
 * Predicate to filter vertices based on whether they have children or are created today when
 * children-only mode is active.
 * <p>
 * This filter tests vertices and returns true if:
 * 1. In children-only mode ({@code childrenOnly = true}): Vertex has at least one child OR was
 *    created today.
 * 2. In all-vertices mode ({@code childrenOnly = false}): Vertex has at least one child.
 * </p>
 */
public final class ChildrenPresentFilter implements Predicate {

    /**
     * If true, filter to vertices with children or created today.
     * If false, filter to vertices with at least one child.
     */
    public final boolean childrenOnly;

    /**
     * Creates a new ChildrenPresentFilter with the given mode.
     *
     * @param childrenOnly If true, filter to vertices with children or created today.
     *                    If false, filter to vertices with at least one child.
     */
    public ChildrenPresentFilter(final boolean childrenOnly) {
        super();
        this.childrenOnly = childrenOnly;
    }

    /**
     * Tests whether the given vertex passes the children or creation time filter.
     *
     * @param object The PureVertexEntity to test
     * @return true if the vertex has children or was created today (in children-only mode),
     *         or if the vertex has children (in all-vertices mode)
     */
    @Override
    public boolean test(final Object object) {
        // vertex must not be null, because its children collection is read directly.
        final PureVertexEntity vertex = (PureVertexEntity) object;
        final boolean result;
        if (childrenOnly) {
            boolean hasChildren = CollectionUtils.isNotEmpty(vertex.children);
            if (hasChildren) {
                result = true;
            } else {
                // Check if vertex was created today
                boolean createdToday = VertexHelper.isPureCreatedToday(vertex);
                if (createdToday) {
                    result = true;
                } else {
                    result = false;
                }
            }
        } else {
            // Creation time plays no part in this mode: a childless vertex is dropped even if it
            // was created today.
            boolean hasChildren = CollectionUtils.isNotEmpty(vertex.children);
            if (hasChildren) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }
}
