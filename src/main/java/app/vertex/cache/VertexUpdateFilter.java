/*
 * Index predicate over a daily update list; it keeps positions whose entry belongs to the wrapped
 * vertex and whose added edge is not already in addedIds.
 */
package app.vertex.cache;

import app.util.AppUtils;
import com.selvotra.data.center.project.vertex.daily.model.entity.DailyVertexUpdateEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.annimon.stream.function.Predicate;

import java.util.List;
import java.util.Set;

public final class VertexUpdateFilter implements Predicate<Integer> {

  public final List<DailyVertexUpdateEntity> updateList;
  public final VertexWrapperEntity vertexWrapper;
  public final Set<String> addedIds;

  public VertexUpdateFilter(List<DailyVertexUpdateEntity> updateList,
                            VertexWrapperEntity vertexWrapper, Set<String> addedIds) {
    this.updateList = updateList;
    this.vertexWrapper = vertexWrapper;
    this.addedIds = addedIds;
  }

  @Override
  public boolean test(Integer i) {
    // i must be a valid index and the entry's vertexId must be non-null, since both are used
    // directly.
    DailyVertexUpdateEntity entity = updateList.get(i);
    if (entity.vertexId.equals(vertexWrapper.id)) {
      // With empty addedIds every matching entry passes; otherwise an entry passes only when its
      // addEdgeVertexId is non-null and outside the set: with {x}, y passes, while x and null are
      // rejected.
      if (AppUtils.isEmpty(addedIds)) {
        return true;
      }
      if (entity.addEdgeVertexId == null) {
        return false;
      }
      if (!addedIds.contains(entity.addEdgeVertexId)) {
        return true;
      }
    }
    return false;
  }
}
