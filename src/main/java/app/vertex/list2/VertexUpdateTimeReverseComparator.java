package app.vertex.list2;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import java.util.Comparator;

/**
 * Comparator for comparing VertexWrapperEntity objects based on update time and creation time,
 * in the reverse order of {@link VertexUpdateTimeComparator}.
 * <p>
 * This comparator sorts vertices in ascending order of update time. If update times are equal,
 * then vertices are sorted in ascending order of creation time.
 * </p>
 */
public class VertexUpdateTimeReverseComparator implements Comparator
{

    /**
     * Compares two VertexWrapperEntity objects based on their update time and creation time.
     * <p>
     * The earlier update time comes first; on equal update times the earlier creation time comes first.
     * Vertices with equal update and creation times are considered equal.
     * </p>
     *
     * @param obj1 The first object to compare (expected to be a VertexWrapperEntity)
     * @param obj2 The second object to compare (expected to be a VertexWrapperEntity)
     * @return A negative integer, zero, or a positive integer as the first object is considered
     *         less than, equal to, or greater than the second object
     */
    @Override
    public int compare(final Object obj1, final Object obj2)
    {
        final VertexWrapperEntity vertex1 = (VertexWrapperEntity) obj1;
        final VertexWrapperEntity vertex2 = (VertexWrapperEntity) obj2;
        final long updateTime1;
        long updateTime2;
        // The numbered names are crossed: updateTime2 holds vertex1's time, so the difference is
        // vertex1 minus vertex2.
        updateTime2 = vertex1.updateTime;
        updateTime1 = vertex2.updateTime;
        final long updateTimeDiff = updateTime2 - updateTime1;
        final int rsl;
        // Example: update times 10 and 7 give a difference of 3, so the result is 1 and the vertex
        // updated at 7 comes first. Equal update times fall through to creation time.
        if (updateTimeDiff >= 0)
        {
            if (updateTimeDiff <= 0)
            {
                final long createTime1;
                final long createTime2;
                createTime2 = vertex1.createTime;
                createTime1 = vertex2.createTime;
                final long createTimeDiff = createTime2 - createTime1;
                // The earlier creation time sorts first. 0 is returned only when both update and
                // creation times match.
                if (createTimeDiff < 0)
                {
                    rsl = - 1;
                }
                else if (createTimeDiff > 0)
                {
                    rsl = 1;
                }
                else
                {
                    rsl = 0;
                }
            }
            else
            {
                rsl = 1;
            }
        }
        else
        {
            rsl = - 1;
        }
        return rsl;
    }
}
