package app.vertex.list2;

import com.annimon.stream.function.Consumer;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import android.util.ArrayMap;

import app.vertex.cache.VertexHelper;

/**
 * Consumer that collects vertices into a map, handling special vertices separately.
 * <p>
 * Each pure vertex is converted to a wrapper and saved to the cache. A vertex with a special
 * name goes into the array; all other vertices go into the map keyed by ID.
 * </p>
 */
public final class VertexMapCollector implements Consumer
{
    /**
     * Array to hold the vertex with a special name.
     */
    public final VertexWrapperEntity[] array;

    /**
     * Map to collect regular vertices, keyed by vertex ID.
     */
    public final ArrayMap map;

    /**
     * Creates a new VertexMapCollector with the given special vertex array and result map.
     *
     * @param array The array to hold the special vertex (with special name)
     * @param map   The map to collect regular vertices into
     */
    public VertexMapCollector(final VertexWrapperEntity[] array, final ArrayMap map)
    {
        super();
        this.array = array;
        this.map = map;
    }

    /**
     * Accepts a pure vertex entity, converts it to a wrapper, and collects it into the appropriate
     * data structure based on its name.
     *
     * @param object The PureVertexEntity to process
     */
    @Override
    public void accept(final Object object)
    {
        final PureVertexEntity pureVertex = (PureVertexEntity) object;
        final VertexWrapperEntity wrapper = VertexHelper.fromPureVertexWithNames(pureVertex);
        // Every vertex is saved to the cache, special or not, before it goes into the array or the
        // map.
        VertexHelper.saveWrapperToCache(wrapper, false);
        final boolean hasSpecialName = VertexHelper.hasSpecialNamePure(pureVertex);
        if (hasSpecialName)
        {
            // Only slot 0 is written, so the array needs a length of at least 1. With several
            // special vertices the last one wins.
            array[0] = wrapper;
        }
        else
        {
            // Keyed by ID, so a repeated ID replaces the wrapper stored earlier.
            map.put(wrapper.id, wrapper);
        }
    }
}
