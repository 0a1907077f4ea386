package app.vertex.list2;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import java.util.Comparator;

/**
 * Comparator for comparing VertexWrapperEntity objects based on update time and creation time.
 * <p>
 * This comparator sorts vertices in descending order of update time. If update times are equal,
 * then vertices are sorted in descending order of creation time.
 * </p>
 */
public class VertexUpdateTimeComparator implements Comparator
{

    /**
     * Compares two VertexWrapperEntity objects based on their update time and creation time.
     * <p>
     * The later update time comes first; on equal update times the later creation time comes first.
     * Vertices with equal update and creation times are considered equal.
     * </p>
     *
     * @param obj1 The first object to compare (expected to be a VertexWrapperEntity)
     * @param obj2 The second object to compare (expected to be a VertexWrapperEntity)
     * @return A negative integer, zero, or a positive integer as the first object is ordered
     *         before, together with, or after the second object
     */
    @Override
    public int compare(final Object obj1, final Object obj2)
    {
        final int rsl;
        final VertexWrapperEntity vertex1 = (VertexWrapperEntity) obj1;
        final VertexWrapperEntity vertex2 = (VertexWrapperEntity) obj2;
        final long updateTime1;
        long updateTime2;
        // The numbered names are crossed: updateTime2 holds vertex1's time. The difference is
        // therefore vertex1 minus vertex2, and a positive difference puts vertex1 first.
        updateTime2 = vertex1.updateTime;
        updateTime1 = vertex2.updateTime;
        final long updateTimeDiff = updateTime2 - updateTime1;
        // Example: update times 10 and 7 give a difference of 3, so the result is -1 and the
        // vertex updated at 10 comes first. Equal update times fall through to creation time.
        if (updateTimeDiff <= 0L)
        {
            if (updateTimeDiff >= 0L)
            {
                final long createTime1;
                final long createTime2;
                createTime2 = vertex1.createTime;
                createTime1 = vertex2.createTime;
                final long createTimeDiff = createTime2 - createTime1;
                if (createTimeDiff > 0L)
                {
                    rsl = - 1;
                }
                else if (createTimeDiff < 0L)
                {
                    rsl = 1;
                }
                else
                {
                    // 0 is returned only when both update and creation times match.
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
