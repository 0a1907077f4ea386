package app.vertex.list2;

import com.annimon.stream.function.Function;
import com.selvotra.data.center.vertex.follow.model.entity.PurePelbeTixEntity;

import app.vertex.cache.VertexHelper;

/**
 * Function that maps a PurePelbeTixEntity to the vertex wrapper looked up by its
 * organization and vertex ID.
 */
public final class FollowVertexIdMapper implements Function {

    /**
     * Singleton instance of this mapper.
     */
    public static final FollowVertexIdMapper INSTANCE = new FollowVertexIdMapper();

    /**
     * Private constructor to prevent instantiation.
     */
    private FollowVertexIdMapper() {
        super();
    }

    /**
     * Maps a PurePelbeTixEntity to its corresponding vertex wrapper.
     *
     * @param obj The PurePelbeTixEntity to map
     * @return The wrapper looked up by the follow entity's org and vertexId
     */
    @Override
    public Object apply(final Object obj) {
        final PurePelbeTixEntity entity = (PurePelbeTixEntity) obj;
        // Each wrapper is looked up under the follow entry's own organization. Followed vertices
        // from several organizations can therefore appear in one result.
        return VertexHelper.lookupWrapperById(entity.org, entity.vertexId);
    }
}
