package app.vertex.list2;

import com.annimon.stream.function.Function;
import com.selvotra.data.center.vertex.model.entity.SimpleVertexEntity;

/**
 * Function that extracts the name from a SimpleVertexEntity.
 */
public final class VertexNameGetter implements Function
{
    /**
     * Singleton instance of VertexNameGetter.
     */
    public static final VertexNameGetter INSTANCE = new VertexNameGetter();

    /**
     * Maps a SimpleVertexEntity to its name.
     *
     * @param obj The SimpleVertexEntity object to map
     * @return The vertex name string
     */
    @Override
    public Object apply(final Object obj)
    {
        // The input must be a SimpleVertexEntity. The name is returned as stored, including null.
        final SimpleVertexEntity entity = (SimpleVertexEntity) obj;
        final String name = entity.name;
        return name;
    }
}
