package app.vertex.list2;

import com.annimon.stream.function.Function;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

/**
 * Function that extracts the vertex ID from a VertexWrapperEntity.
 */
public final class VertexIdMapper implements Function
{
    /**
     * Singleton instance of this mapper.
     */
    public static final VertexIdMapper INSTANCE = new VertexIdMapper();

    /**
     * Private constructor to prevent instantiation.
     */
    private VertexIdMapper()
    {
        super();
    }

    /**
     * Maps a VertexWrapperEntity to its corresponding vertex ID.
     *
     * @param object The VertexWrapperEntity object from which to extract the ID
     * @return The vertex ID string
     */
    @Override
    public Object apply(final Object object)
    {
        final VertexWrapperEntity wrapper = (VertexWrapperEntity) object;
        // The ID is returned as stored. In loadRelatedIds the mapped IDs keep the order of the
        // filtered wrappers.
        return wrapper.id;
    }
}
