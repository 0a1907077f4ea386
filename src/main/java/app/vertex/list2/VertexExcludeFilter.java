package app.vertex.list2;

import com.annimon.stream.function.Predicate;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import java.util.Set;

/**
 * Predicate to filter vertices based on exclusion criteria.
 * <p>
 * This filter tests vertices and returns true if:
 * 1. The vertex ID does not match the exclude ID
 * 2. The vertex ID exists in the provided ID set
 * </p>
 */
public final class VertexExcludeFilter implements Predicate
{
    /**
     * The ID to exclude from the results.
     */
    public final String vertexId;

    /**
     * Set of valid IDs that should be included in the results.
     */
    public final Set idSet;

    /**
     * Creates a new VertexExcludeFilter with the specified exclude ID and valid ID set.
     *
     * @param vertexId The ID to exclude from the results
     * @param idSet The set of valid IDs that should be included in the results
     */
    public VertexExcludeFilter(final String vertexId, final Set idSet)
    {
        super();
        this.vertexId = vertexId;
        this.idSet = idSet;
    }

    /**
     * Tests whether the given vertex object should be included in the results.
     * <p>
     * A vertex is included if:
     * 1. Its ID does not match the exclude ID
     * 2. Its ID is present in the valid ID set
     * </p>
     *
     * @param object The VertexWrapperEntity to test
     * @return {@code true} if the vertex should be included, {@code false} otherwise
     */
    @Override
    public boolean test(final Object object)
    {
        // Both conditions must hold: a vertex whose ID is in the set is still dropped if it
        // matches the excluded ID.
        boolean include = false;
        final String vertexId;
        vertexId = this.vertexId;
        final Set validIdSet;
        validIdSet = idSet;
        final VertexWrapperEntity wrapper = (VertexWrapperEntity) object;
        final String wrapperId = wrapper.id;
        // wrapper.id must not be null. A null exclude ID never equals it, so nothing is excluded
        // on that count.
        if (! wrapperId.equals(vertexId))
        {
            // idSet must not be null, and an empty set rejects every vertex.
            if (validIdSet.contains(wrapperId))
            {
                include = true;
            }
        }
        return include;
    }
}
