/*
 * Orders wrapper entities by createTime alone, smallest first, so sorting with it gives ascending
 * creation order.
 */
package app.vertex.list2;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import java.util.Comparator;

public class CreateTimeComparator implements Comparator<VertexWrapperEntity> {
    public CreateTimeComparator(TodayDailyVertexLoader loader) {
    }

    /**
     * @param o1 第一个项目
     * @param o2 第二个项目
     * @return 返回值：如果返回0，代表相等；返回值大于0，代表升序（o1大于o2）
     */
    @Override
    public int compare(VertexWrapperEntity o1, VertexWrapperEntity o2) {
        // Long.compare yields the sign without subtracting, so widely separated times cannot
        // overflow the int result.
        return Long.compare(o1.createTime, o2.createTime);
    }
}
