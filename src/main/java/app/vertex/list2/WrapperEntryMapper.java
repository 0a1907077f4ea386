package app.vertex.list2;

import com.annimon.stream.function.Function;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.vertex.cache.VertexHelper;

import java.util.Map;

/**
 * Function mapping a Map.Entry to the plain name of its VertexWrapperEntity value.
 */
public final class WrapperEntryMapper implements Function
{
    /**
     * Singleton instance of WrapperEntryMapper.
     */
    public static final WrapperEntryMapper INSTANCE = new WrapperEntryMapper();

    /**
     * Private so that INSTANCE is the only instance. The mapper holds no state, so one instance
     * can be shared by every stream.
     */
    private WrapperEntryMapper()
    {
        super();
    }

    /**
     * Maps a Map.Entry to the plain name of its value.
     *
     * @param obj The Map.Entry whose value is a VertexWrapperEntity
     * @return The plain name of the VertexWrapperEntity value
     */
    @Override
    public Object apply(final Object obj)
    {
        // The unchecked cast makes a non-entry input throw ClassCastException here. An entry whose
        // value is of another type throws on the next line, when the value is read as a
        // VertexWrapperEntity.
        final Map.Entry<?, VertexWrapperEntity> entry = (Map.Entry<?, VertexWrapperEntity>) obj;
        final VertexWrapperEntity wrapper = entry.getValue();
        return VertexHelper.getPlainName(wrapper);
    }
}
