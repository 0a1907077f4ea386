package app.vertex.list2;

import com.annimon.stream.function.Predicate;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import app.vertex.cache.VertexHelper;

/**
 * Predicate to filter vertices that are both system daily vertices and created today.
 */
public final class ActiveVertexFilter implements Predicate {

    /**
     * Singleton instance of this predicate.
     */
    public static final ActiveVertexFilter INSTANCE = new ActiveVertexFilter();

    /**
     * Private constructor to prevent instantiation except through the singleton INSTANCE.
     */
    private ActiveVertexFilter() {
        // Private so that INSTANCE is the only instance. The predicate holds no state.
        super();
    }

    /**
     * Tests whether the given vertex is both a system daily vertex and created today.
     *
     * @param obj The PureVertexEntity to test
     * @return true if the vertex is a system daily vertex and was created today, false otherwise
     */
    @Override
    public boolean test(final Object obj) {
        final PureVertexEntity vertex = (PureVertexEntity) obj;
        // Both conditions must hold. The creation date is checked only for system daily vertices.
        boolean isSysDaily = VertexHelper.isPureSysDaily(vertex);
        if (isSysDaily) {
            boolean createdToday = VertexHelper.isPureCreatedToday(vertex);
            if (createdToday) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
