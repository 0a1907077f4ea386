package app.vertex.list2;

import com.annimon.stream.function.Predicate;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import app.util2.CollectionUtils;
import app.vertex.cache.PureVertexCache;
import app.vertex.cache.RelationCache;
import app.vertex.cache.VertexHelper;

import java.util.Iterator;
import java.util.Set;

/**
 * Predicate to filter vertices based on whether they represent valid edges in the knowledge graph.
 * <p>
 * There are two modes:
 * 1. Strict mode ({@code strictMode = true}): Only vertices with special names are considered valid edges.
 * 2. Lenient mode ({@code strictMode = false}): Vertices with special names OR vertices with at least
 *    one cached child that has a special name are considered valid edges.
 * </p>
 */
public class ValidEdgeFilter implements Predicate {

    /**
     * If true, uses strict mode where only vertices with special names are considered valid edges.
     * If false, uses lenient mode where vertices with special names OR vertices with at least
     * one child that has a special name are considered valid edges.
     */
    public final boolean validOnly;

    /**
     * Creates a new ValidEdgeFilter with the specified mode.
     *
     * @param strictMode If true, uses strict mode (only vertices with special names are valid edges).
     *                  If false, uses lenient mode (vertices with special names OR vertices with
     *                  at least one child that has a special name are valid edges)
     */
    public ValidEdgeFilter(final boolean strictMode) {
        // Stored as validOnly, where true selects strict mode.
        this.validOnly = strictMode;
    }

    /**
     * Tests whether a vertex is a valid edge based on the configured mode.
     *
     * @param obj The PureVertexEntity object to test
     * @return {@code true} if the vertex is a valid edge according to the configured mode,
     *         {@code false} otherwise
     */
    @Override
    public boolean test(final Object obj) {
        boolean match = false;
        final PureVertexEntity entity = (PureVertexEntity) obj;
        if (validOnly) {
            // Strict mode: Only vertices with special names are considered valid edges
            match = VertexHelper.hasSpecialNamePure(entity);
        } else {
            // Lenient mode: Vertices with special names OR vertices with at least one child
            // that has a special name are considered valid edges
            final boolean hasSpecialName = VertexHelper.hasSpecialNamePure(entity);
            if (hasSpecialName) {
                match = true;
            } else {
                boolean hasSpecialNameChild = false;
                // The child check is skipped for a null entity. match then stays false unless
                // hasSpecialNamePure already accepted it.
                if (entity != null) {
                    final RelationCache cacheInstance = RelationCache.getInstance();
                    final Set<String> children = cacheInstance.getChildren(entity);
                    if (CollectionUtils.isNotEmpty(children)) {
                        // Every child is looked up under the parent's organization key, not under
                        // its own.
                        final String org = VertexHelper.resolveOrgKey(entity);
                        final Iterator<String> iterator = children.iterator();
                        while (iterator.hasNext()) {
                            final String childId = iterator.next();
                            final PureVertexEntity childVertex = PureVertexCache.getInstance().getVertex(org, childId);

                            // If any child has a special name, the parent is considered a valid edge
                            final boolean hasSpecialName1 = VertexHelper.hasSpecialNamePure(childVertex);
                            if (hasSpecialName1) {
                                hasSpecialNameChild = true;
                                // One matching child is enough, and the remaining children are not
                                // fetched.
                                break;
                            }
                        }
                    }
                }
                if (hasSpecialNameChild) {
                    match = true;
                }
            }
        }
        return match;
    }
}
