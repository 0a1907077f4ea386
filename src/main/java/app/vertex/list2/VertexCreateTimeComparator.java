package app.vertex.list2;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import java.util.Comparator;

/**
 * Comparator for comparing VertexWrapperEntity objects based on their creation time.
 * <p>
 * This comparator sorts vertices in ascending order of creation time (i.e., vertices created earlier
 * are considered "less than" vertices created later).
 * </p>
 */
public class VertexCreateTimeComparator implements Comparator {
    /**
     * Compares two VertexWrapperEntity objects based on their creation time.
     * <p>
     * This method delegates to {@link Long#compare(long, long)} for the actual time comparison.
     * </p>
     *
     * @param obj1 The first object to compare (expected to be a VertexWrapperEntity)
     * @param obj2 The second object to compare (expected to be a VertexWrapperEntity)
     * @return A negative integer, zero, or a positive integer as the first object is considered
     *         less than, equal to, or greater than the second object
     */
    @Override
    public int compare(final Object obj1, final Object obj2) {
        final VertexWrapperEntity vertex1 = (VertexWrapperEntity) obj1;
        final VertexWrapperEntity vertex2 = (VertexWrapperEntity) obj2;
        final long createTime1 = vertex1.createTime;
        final long createTime2 = vertex2.createTime;
        // Long.compare gives ascending creation time, and equal times compare as 0. Example:
        // creation times 100 and 250 give a negative result, so the vertex created at 100 sorts
        // first.
        return Long.compare(createTime1, createTime2);
    }
}
